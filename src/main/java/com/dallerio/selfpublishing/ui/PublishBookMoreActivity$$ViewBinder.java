/*
 * Binds the list view and the refresh wrapper of the new-books list activity to their fields. It
 * also gives the return icon and both sort headers listeners that call onClick(View), which
 * switches on the view's ID. A missing view or wrong view type fails bind immediately, and unbind
 * clears only the two fields.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class PublishBookMoreActivity$$ViewBinder<T extends PublishBookMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.publish_list, "field 'publishList'");
    target.publishList = finder.castView(view, R.id.publish_list, "field 'publishList'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    // All three click targets go to one method, so each ID must also appear in that method's
    // switch to have any effect.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publishing_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.publishList = null;
    target.xRefreshView = null;
  }
}

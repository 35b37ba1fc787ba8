/*
 * Attaches SystemMessageActivity's list and pull-to-load views to their layout ids, and wires the
 * back icon to the activity's onClick. bind runs after the activity sets its content view, because
 * each lookup needs the view to exist. unbind clears the two view fields but leaves the click
 * listener in place.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.xRefreshView = null;
  }
}

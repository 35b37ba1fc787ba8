/*
 * Binds the print screen: bind stores the required banner and list views on the activity and gives
 * the back view a debouncing listener that calls the no-argument target.onClick(); unbind clears
 * the two fields.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class PrintActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.PrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The target's handler takes no View, so the clicked view is not passed on.
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bannerView = null;
    target.listView = null;
  }
}

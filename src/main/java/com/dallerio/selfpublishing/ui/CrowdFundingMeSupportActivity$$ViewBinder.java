/*
 * Binds CrowdFundingMeSupportActivity's list and refresh view by id from source. Taps on
 * return_icon go to its no-argument onClick, behind a listener that drops rapid repeat taps.
 * unbind clears both fields but leaves the listener in place.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class CrowdFundingMeSupportActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.CrowdFundingMeSupportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crowd_list, "field 'crowdList'");
    target.crowdList = finder.castView(view, R.id.crowd_list, "field 'crowdList'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.crowdList = null;
    target.xRefreshView = null;
  }
}

/*
 * Connects CrowdFundingActivity's fields and click handling to views in the inflated layout. bind
 * looks up each view by id in source, casts it to the field's type and assigns it. It gives
 * co_more, return_icon and search_icon debouncing click listeners that all forward to the target's
 * single onClick(View). unbind clears the four fields again but leaves the listeners on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class CrowdFundingActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.CrowdFundingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when a required view is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.hot_list, "field 'hotList'");
    target.hotList = finder.castView(view, R.id.hot_list, "field 'hotList'");
    view = finder.findRequiredView(source, R.id.complete_list, "field 'completeList'");
    target.completeList = finder.castView(view, R.id.complete_list, "field 'completeList'");
    // co_more is both a bound field and a click source, so its lookup description names both uses.
    view = finder.findRequiredView(source, R.id.co_more, "field 'coMore' and method 'onClick'");
    target.coMore = finder.castView(view, R.id.co_more, "field 'coMore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_icon, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bannerView = null;
    target.hotList = null;
    target.completeList = null;
    target.coMore = null;
  }
}

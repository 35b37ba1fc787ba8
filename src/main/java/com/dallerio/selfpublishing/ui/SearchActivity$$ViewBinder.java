/*
 * Connects SearchActivity's views. bind fills the list, cancel text, search field and XRefreshView
 * fields from the layout by id. Only the cancel view gets a debouncing click listener, and it
 * calls the activity's no-argument onClick. unbind nulls all four fields, so the activity must not
 * use them after that.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    // The one lookup serves both the field and the listener, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onClick'");
    target.searchCancel = finder.castView(view, R.id.search_cancel, "field 'searchCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_edit_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
  }

  @Override public void unbind(T target) {
    target.searchList = null;
    target.searchCancel = null;
    target.searchEditText = null;
    target.xRefreshView = null;
  }
}

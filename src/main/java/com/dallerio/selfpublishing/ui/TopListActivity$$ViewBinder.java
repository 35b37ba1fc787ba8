/*
 * Attaches TopListActivity's result list, popup-menu trigger and title label to their layout ids.
 * Clicks on the trigger and on the back icon both go to the same onClick(View), which tells them
 * apart by the view's id. unbind clears only the three view fields.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class TopListActivity$$ViewBinder<T extends TopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    // One lookup serves both the topPopMenu field and its click listener, so the listener goes on
    // the same view the field holds.
    view = finder.findRequiredView(source, R.id.top_pop_menu, "field 'topPopMenu' and method 'onClick'");
    target.topPopMenu = finder.castView(view, R.id.top_pop_menu, "field 'topPopMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The debouncing listener ignores a rapid second tap, so one tap produces one onClick.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_title_classify, "field 'topTitleClassify'");
    target.topTitleClassify = finder.castView(view, R.id.top_title_classify, "field 'topTitleClassify'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.searchList = null;
    target.topPopMenu = null;
    target.topTitleClassify = null;
  }
}

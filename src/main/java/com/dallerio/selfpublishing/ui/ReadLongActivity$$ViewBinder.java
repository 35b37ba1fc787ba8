/*
 * Wires the reading screen's views for Butter Knife. bind looks up five views by ID in the source
 * and stores each in the matching field of the target. It goes through the required-view lookup,
 * which fails when an ID is absent. unbind clears the same five fields.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class ReadLongActivity$$ViewBinder<T extends ReadLongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.read_bg, "field 'readBg'");
    target.readBg = finder.castView(view, R.id.read_bg, "field 'readBg'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.view_parent, "field 'viewParent'");
    // viewParent is declared as a plain View, so it is stored without a cast.
    target.viewParent = view;
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.chapter_name, "field 'chapterName'");
    target.chapterName = finder.castView(view, R.id.chapter_name, "field 'chapterName'");
  }

  /**
   * Nulling the fields drops the target's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.readBg = null;
    target.webview = null;
    target.viewParent = null;
    target.xRefreshView = null;
    target.chapterName = null;
  }
}

/*
 * Binds CollectActionFragment's list view and refresh container by id into its fields, and fails
 * if either is missing from the layout. unbind clears both; no click listeners are attached here.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class CollectActionFragment$$ViewBinder<T extends CollectActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.xRefreshView = null;
  }
}

/*
 * Generated-style ButterKnife binder that looks up the list view and the XRefreshView in an
 * inflated CollectPublishFragment layout and casts them into the fragment's fields. bind fills
 * them, and unbind sets them back to null.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class CollectPublishFragment$$ViewBinder<T extends CollectPublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
   * holding views after its layout is gone.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.xRefreshView = null;
  }
}

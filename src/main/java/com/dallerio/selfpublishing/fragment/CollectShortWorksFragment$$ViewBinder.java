/*
 * ButterKnife binder for CollectShortWorksFragment that finds the list view and XRefreshView in
 * the inflated layout and casts them into the fragment's fields. unbind clears them again.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class CollectShortWorksFragment$$ViewBinder<T extends CollectShortWorksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
  }

  /**
   * Reached via ButterKnife.unbind in onDestroyView, so the fragment does not keep views after its
   * layout is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.xRefreshView = null;
  }
}

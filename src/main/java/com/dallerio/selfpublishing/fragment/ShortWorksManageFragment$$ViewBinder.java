/*
 * Binds the swipe list with id swipe_menu to shortWorksView during ButterKnife.bind in
 * onCreateView and clears it on unbind; a layout without that id fails at bind time.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class ShortWorksManageFragment$$ViewBinder<T extends com.dallerio.selfpublishing.fragment.ShortWorksManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_menu, "field 'shortWorksView'");
    target.shortWorksView = finder.castView(view, R.id.swipe_menu, "field 'shortWorksView'");
  }

  @Override
  public void unbind(T target) {
    target.shortWorksView = null;
  }
}

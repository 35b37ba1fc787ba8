/*
 * Binds the swipe menu list with id swipe_menu into the fragment's longWorksView field, failing if
 * the layout lacks it, and clears that field on unbind.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class LongWorksManageFragment$$ViewBinder<T extends LongWorksManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_menu, "field 'longWorksView'");
    target.longWorksView = finder.castView(view, R.id.swipe_menu, "field 'longWorksView'");
  }

  @Override public void unbind(T target) {
    target.longWorksView = null;
  }
}

/*
 * Binds the list with id listView to the fragment's listView field during ButterKnife.bind in
 * onCreateView and clears it on unbind; a missing id fails at bind time.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class TryReadReportFragment$$ViewBinder<T extends com.dallerio.selfpublishing.fragment.TryReadReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}

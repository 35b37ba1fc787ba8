/*
 * Connects the fragment's listView field to the view with id R.id.listView through ButterKnife's
 * finder when binding, which requires that view to exist, and sets the field back to null on
 * unbind.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class CrowdFSupportFragment$$ViewBinder<T extends CrowdFSupportFragment> implements ButterKnife.ViewBinder<T> {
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

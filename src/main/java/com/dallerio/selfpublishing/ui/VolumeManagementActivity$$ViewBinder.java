/*
 * Attaches VolumeManagementActivity's toolbar and swipe-menu list to their layout ids. bind fails
 * if either id is missing from the layout, and unbind sets both fields back to null.
 */
package com.dallerio.selfpublishing.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dallerio.selfpublishing.R;

public class VolumeManagementActivity$$ViewBinder<T extends VolumeManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}

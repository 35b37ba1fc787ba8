/*
 * Wires OriginalStoryActivity's views for ButterKnife: bind looks up the news list and the refresh
 * view by id, failing if either is missing from the layout, stores them in the activity's fields,
 * and gives the return icon a click listener that calls onClick. unbind nulls only the two fields
 * and leaves the listener on the view.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class OriginalStoryActivity$$ViewBinder<T extends OriginalStoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_list, "field 'originalList'");
    target.originalList = finder.castView(view, R.id.search_list, "field 'originalList'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    // The debouncing listener suppresses rapid repeated clicks on the return icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.originalList = null;
    target.xRefreshView = null;
  }
}

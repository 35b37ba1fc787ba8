/*
 * Binds CatalogReaderActivity's expandable catalogList and sends return_icon clicks to its
 * no-argument onClick through a debounced listener; unbind nulls only catalogList.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class CatalogReaderActivity$$ViewBinder<T extends CatalogReaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog_list, "field 'catalogList'");
    target.catalogList = finder.castView(view, R.id.catalog_list, "field 'catalogList'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.catalogList = null;
  }
}

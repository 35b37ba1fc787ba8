/*
 * Binds AddressManagementActivity's listView and routes clicks on return_icon and add_address to
 * its onClick(View) through debounced listeners, which drop repeat taps in quick succession. Each
 * id is required, so bind fails if the layout lacks one. unbind nulls only listView and leaves the
 * listeners attached.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class AddressManagementActivity$$ViewBinder<T extends AddressManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}

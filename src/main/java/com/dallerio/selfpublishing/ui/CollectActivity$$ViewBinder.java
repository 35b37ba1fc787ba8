/*
 * Wires CollectActivity's views for ButterKnife: the three tab text views are stored in the
 * activity's fields and, together with the return icon, have their clicks sent to its single
 * onClick, which switches on the view id.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the layout lacks this id, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.collect_action, "field 'collectAction' and method 'onClick'");
    target.collectAction = finder.castView(view, R.id.collect_action, "field 'collectAction'");
    // The debouncing listener ignores clicks that arrive before the first one has been processed,
    // so a fast double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_publish, "field 'collectPublish' and method 'onClick'");
    target.collectPublish = finder.castView(view, R.id.collect_publish, "field 'collectPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_works, "field 'collectWorks' and method 'onClick'");
    target.collectWorks = finder.castView(view, R.id.collect_works, "field 'collectWorks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the return icon was never stored, so there is nothing to release
   * for it.
   */
  @Override public void unbind(T target) {
    target.collectAction = null;
    target.collectPublish = null;
    target.collectWorks = null;
  }
}

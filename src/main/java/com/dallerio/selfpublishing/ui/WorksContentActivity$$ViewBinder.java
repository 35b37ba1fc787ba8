/*
 * Attaches click listeners to the return icon and the save view of a WorksContentActivity, both
 * calling its onClick(View). No fields are bound, so unbind has nothing to clear.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

/**
 * Also serves WorksIntroductionActivity, which ButterKnife binds through its superclass.
 */
public class WorksContentActivity$$ViewBinder<T extends WorksContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save is a required view: binding a layout without it makes bind throw.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}

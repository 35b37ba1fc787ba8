/*
 * Binds the four registration input fields of a RegisterActivity and attaches a click listener to
 * the register button and another to the return icon. Both forward the clicked view to the same
 * onClick(View), so the activity tells them apart by id.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.repeat_pwd, "field 'repeatPwd'");
    target.repeatPwd = finder.castView(view, R.id.repeat_pwd, "field 'repeatPwd'");
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view variable is reused here; the register button already has its listener, so
    // reassigning the variable detaches nothing.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.email = null;
    target.name = null;
    target.newPwd = null;
    target.repeatPwd = null;
  }
}

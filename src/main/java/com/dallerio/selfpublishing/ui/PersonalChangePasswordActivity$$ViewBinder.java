/*
 * Binds the change-password screen: bind fetches the three required password inputs into the
 * activity's fields and attaches debouncing click listeners to the back and save views, both
 * forwarding to target.onClick(View); unbind clears the three fields only.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class PersonalChangePasswordActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.PersonalChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.repeat_pwd, "field 'repeatPwd'");
    target.repeatPwd = finder.castView(view, R.id.repeat_pwd, "field 'repeatPwd'");
    // Both clickable views share one handler, which dispatches on the view id.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.oldPwd = null;
    target.newPwd = null;
    target.repeatPwd = null;
  }
}

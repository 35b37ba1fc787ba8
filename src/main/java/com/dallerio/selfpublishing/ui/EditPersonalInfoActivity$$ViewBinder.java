/*
 * Binds EditPersonalInfoActivity's six profile views to its fields and routes clicks on the
 * birthday view, the return icon and the save button to the activity's single onClick, which tells
 * them apart by view id.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class EditPersonalInfoActivity$$ViewBinder<T extends EditPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    // male and female are bound as two separate fields, one per view id.
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    // The birthday view is the only one that is both stored as a field and made clickable.
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onClick'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView converts the found view to the type of the target field, so a layout view of a type
    // that does not fit the field fails the bind here.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Return and save are click-only targets and are not stored as fields.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * All six fields set in bind are cleared; the click-only views need no clearing.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.male = null;
    target.female = null;
    target.birthday = null;
    target.phone = null;
    target.detail = null;
  }
}

/*
 * Connects ReportActivity's layout to its code. bind looks up the two text views by id and casts
 * them into the activity's fields. It also attaches a debouncing click listener to the back icon,
 * the type row and the submit button, and each listener passes the tapped view to onClick so one
 * method can switch on the id. unbind clears only the two fields; the listeners stay on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so renaming an id in the layout breaks binding here.
    view = finder.findRequiredView(source, R.id.report_type_tv, "field 'reportTypeTv'");
    target.reportTypeTv = finder.castView(view, R.id.report_type_tv, "field 'reportTypeTv'");
    view = finder.findRequiredView(source, R.id.report_content_tv, "field 'reportContentTv'");
    target.reportContentTv = finder.castView(view, R.id.report_content_tv, "field 'reportContentTv'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.reportTypeTv = null;
    target.reportContentTv = null;
  }
}

/*
 * Connects LongWorkActivity to its layout. bind looks up six views by resource ID and stores them
 * in the activity's fields. It then routes clicks on six container views to the activity's single
 * onClick(View), which tells them apart by ID. unbind clears only the six field references, and
 * the click listeners stay on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class LongWorkActivity$$ViewBinder<T extends LongWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the ID is absent from source, and the quoted text names
   * the field or method in the error. A layout change that drops one of these IDs therefore breaks
   * binding at bind time, not later on the first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.classify, "field 'classify'");
    target.classify = finder.castView(view, R.id.classify, "field 'classify'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.cover_layout, "method 'onClick'");
    // DebouncingOnClickListener drops a tap that arrives right after another, which helps keep a
    // quick double tap from running the handler twice. Each listener passes the tapped view
    // through, so the activity can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classify_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.introduction_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_works, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.classify = null;
    target.label = null;
    target.introduction = null;
    target.status = null;
  }
}

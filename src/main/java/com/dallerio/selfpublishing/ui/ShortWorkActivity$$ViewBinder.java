/*
 * Looks up each view the activity needs by resource id in source, casts it to the type of its
 * field, and stores it on the target. Seven of the views also get a click listener that passes the
 * tapped view to target.onClick, which tells them apart by id. unbind clears the same thirteen
 * fields so the target stops holding the views. bind has to run before the activity reads any of
 * these fields.
 */
package com.dallerio.selfpublishing.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

/**
 * Writes straight into the activity's fields, so those fields cannot be private; T may be any
 * ShortWorkActivity subclass.
 */
public class ShortWorkActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.ShortWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after each find it holds the view that the next cast and, where
    // there is one, the next listener apply to.
    View view;
    // findRequiredView fails with an error built from the description text if source has no view
    // with this id, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView turns the found view into the field's declared type and fails, naming the field, if
    // the view is of another type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method because this view is also given a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onClick'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The debouncing listener filters rapid repeat taps before forwarding to onClick, which
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classify, "field 'classify'");
    target.classify = finder.castView(view, R.id.classify, "field 'classify'");
    view = finder.findRequiredView(source, R.id.classify_layout, "field 'classifyLayout' and method 'onClick'");
    target.classifyLayout = finder.castView(view, R.id.classify_layout, "field 'classifyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onClick'");
    target.labelLayout = finder.castView(view, R.id.label_layout, "field 'labelLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.short_works_content_tv, "field 'shortWorksContentTv'");
    target.shortWorksContentTv = finder.castView(view, R.id.short_works_content_tv, "field 'shortWorksContentTv'");
    view = finder.findRequiredView(source, R.id.short_works_content, "field 'shortWorksContent' and method 'onClick'");
    target.shortWorksContent = finder.castView(view, R.id.short_works_content, "field 'shortWorksContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.status_layout, "field 'statusLayout' and method 'onClick'");
    target.statusLayout = finder.castView(view, R.id.status_layout, "field 'statusLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two buttons have no paired text field: one lookup and one listener each.
    view = finder.findRequiredView(source, R.id.save_works, "field 'saveWorks' and method 'onClick'");
    target.saveWorks = finder.castView(view, R.id.save_works, "field 'saveWorks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fraft_works, "field 'fraftWorks' and method 'onClick'");
    target.fraftWorks = finder.castView(view, R.id.fraft_works, "field 'fraftWorks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.titleLayout = null;
    target.classify = null;
    target.classifyLayout = null;
    target.label = null;
    target.labelLayout = null;
    target.shortWorksContentTv = null;
    target.shortWorksContent = null;
    target.status = null;
    target.statusLayout = null;
    target.saveWorks = null;
    target.fraftWorks = null;
  }
}

/*
 * Binds the four tab TextViews of PublishedWorkActivity and wires seven views to its
 * onClick(View): the four tabs, return_icon and the two create buttons. unbind nulls only the four
 * tab fields, and the listeners remain on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class PublishedWorkActivity$$ViewBinder<T extends PublishedWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab is stored in a field so selectTab can recolor it, and it is also used as a click
    // source.
    view = finder.findRequiredView(source, R.id.long_works, "field 'longWorks' and method 'onClick'");
    target.longWorks = finder.castView(view, R.id.long_works, "field 'longWorks'");
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.short_works, "field 'shortWorks' and method 'onClick'");
    target.shortWorks = finder.castView(view, R.id.short_works, "field 'shortWorks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drafts, "field 'drafts' and method 'onClick'");
    target.drafts = finder.castView(view, R.id.drafts, "field 'drafts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_bin, "field 'recycleBin' and method 'onClick'");
    target.recycleBin = finder.castView(view, R.id.recycle_bin, "field 'recycleBin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are click-only and are not stored in fields.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both create buttons lead to onClick, which starts its create screen for a result.
    view = finder.findRequiredView(source, R.id.new_long_works, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_short_works, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.longWorks = null;
    target.shortWorks = null;
    target.drafts = null;
    target.recycleBin = null;
  }
}

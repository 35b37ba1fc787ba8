/*
 * Binds the five views of AdministrationLongWorkActivity and wires return_icon and volume to its
 * onClick(View) through debounced listeners that drop rapid repeat taps. Every id is required, so
 * a layout missing any of them makes bind fail. unbind nulls the five fields but leaves both
 * listeners set on their views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class AdministrationLongWorkActivity$$ViewBinder<T extends AdministrationLongWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.series, "field 'series'");
    target.series = finder.castView(view, R.id.series, "field 'series'");
    view = finder.findRequiredView(source, R.id.chapter_words, "field 'chapterWords'");
    target.chapterWords = finder.castView(view, R.id.chapter_words, "field 'chapterWords'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.volume, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.categoryName = null;
    target.series = null;
    target.chapterWords = null;
    target.listView = null;
  }
}

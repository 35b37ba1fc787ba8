/*
 * Binds the two tab TextViews of MainActivity. It wires eight views to the single onClick(View),
 * which tells them apart by id: both tabs plus six entry buttons (original, action, crowd funding,
 * publish, print, works). unbind clears homePage and mePage only, so the click listeners stay on
 * the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab view is used both as a field and as a click source. The same found view is
    // therefore cast into the field and then given a listener.
    view = finder.findRequiredView(source, R.id.home_page, "field 'homePage' and method 'onClick'");
    target.homePage = finder.castView(view, R.id.home_page, "field 'homePage'");
    // Every listener here is ButterKnife's debouncing listener, which suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_page, "field 'mePage' and method 'onClick'");
    target.mePage = finder.castView(view, R.id.me_page, "field 'mePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the following five entry views are click-only and are not kept in fields.
    view = finder.findRequiredView(source, R.id.main_original, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_crowd_funding, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_print, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The works button gets its listener here, but the login check runs inside onClick.
    view = finder.findRequiredView(source, R.id.main_works, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.homePage = null;
    target.mePage = null;
  }
}

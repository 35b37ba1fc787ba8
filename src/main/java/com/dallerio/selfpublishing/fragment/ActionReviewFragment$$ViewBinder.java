/*
 * Connects ActionReviewFragment to its layout. bind finds the web view and the more-detail text,
 * stores them in the fragment's fields, and sends debounced more-detail clicks to the fragment's
 * argument-less onClick. unbind clears both fields.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class ActionReviewFragment$$ViewBinder<T extends ActionReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.more_detail, "field 'moreDetail' and method 'onClick'");
    target.moreDetail = finder.castView(view, R.id.more_detail, "field 'moreDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view, because more-detail is its only source.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.moreDetail = null;
  }
}

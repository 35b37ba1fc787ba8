/*
 * Connects ActionDetailFragment to its inflated layout. bind finds the web view, comment list and
 * more-detail text in the source, casts each into the fragment's field, and sends clicks on
 * more-detail and see-more to the fragment's one onClick, which tells them apart by view id.
 * unbind clears the three fields; the click listeners stay on the views.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class ActionDetailFragment$$ViewBinder<T extends ActionDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.more_detail, "field 'moreDetail' and method 'onClick'");
    target.moreDetail = finder.castView(view, R.id.more_detail, "field 'moreDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // see_more has no field and is looked up only to attach its listener; if it is absent, binding
    // fails just as it does for the fields.
    view = finder.findRequiredView(source, R.id.see_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.commentList = null;
    target.moreDetail = null;
  }
}

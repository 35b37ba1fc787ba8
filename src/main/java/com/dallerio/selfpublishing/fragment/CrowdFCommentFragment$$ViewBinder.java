/*
 * ButterKnife binder for CrowdFCommentFragment: it casts the comment list and XRefreshView into
 * the fragment's fields and routes clicks on the comment view to the fragment's onClick.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class CrowdFCommentFragment$$ViewBinder<T extends CrowdFCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.comment, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the comment
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the two view fields are nulled. The click listener stays on the comment view itself.
   */
  @Override
  public void unbind(T target) {
    target.commentList = null;
    target.xRefreshView = null;
  }
}

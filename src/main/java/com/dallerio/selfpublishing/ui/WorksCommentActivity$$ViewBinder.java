/*
 * Binds the title, comment list, refresh container and comment input of a WorksCommentActivity. It
 * routes return-icon and commit clicks to the activity's shared onClick(View), which tells them
 * apart by id.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class WorksCommentActivity$$ViewBinder<T extends WorksCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    // The list and the refresh container are bound separately: the activity configures paging on
    // xRefreshView and fills commentList through an adapter.
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.comment_input, "field 'commentInput'");
    target.commentInput = finder.castView(view, R.id.comment_input, "field 'commentInput'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each button gets its own debouncing listener instance, but both call the same target method.
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the four view fields; the click listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.commentList = null;
    target.xRefreshView = null;
    target.commentInput = null;
  }
}

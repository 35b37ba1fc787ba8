/*
 * Binds the comment header views, the reply list and the reply input of a ReplyActivity. It routes
 * clicks on the return icon and the commit button to the activity's single onClick(View), which
 * dispatches on the view id.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the source layout lacks one of these ids, binding throws an
    // exception that names the field, so no field is left null by this binder.
    view = finder.findRequiredView(source, R.id.comment_user, "field 'commentUser'");
    target.commentUser = finder.castView(view, R.id.comment_user, "field 'commentUser'");
    view = finder.findRequiredView(source, R.id.comment_date, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.comment_date, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.reply_list, "field 'replyList'");
    target.replyList = finder.castView(view, R.id.reply_list, "field 'replyList'");
    view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
    target.replyContent = finder.castView(view, R.id.reply_content, "field 'replyContent'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the five fields but leaves the two click listeners attached to their views.
   */
  @Override public void unbind(T target) {
    target.commentUser = null;
    target.commentDate = null;
    target.commentText = null;
    target.replyList = null;
    target.replyContent = null;
  }
}

/*
 * Binds an AdministrationShortWorkActivity to its layout. bind looks up twelve views by resource
 * id and casts each into the target field of matching type, including the circular cover image and
 * the read button. Three views (the comment row, the read button and the back icon) get debounced
 * click listeners that forward to the target's single onClick, which switches on view id. Two of
 * them, the comment row and the read button, are both a field and a click source, so one lookup
 * serves both. unbind clears the twelve fields and leaves the listeners attached.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.CircleImageView;

public class AdministrationShortWorkActivity$$ViewBinder<T extends AdministrationShortWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout; castView then casts to
    // the field's declared type, so a layout widget of a different type fails here at bind time.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.vip, "field 'vip'");
    target.vip = finder.castView(view, R.id.vip, "field 'vip'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.click, "field 'click'");
    target.click = finder.castView(view, R.id.click, "field 'click'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    view = finder.findRequiredView(source, R.id.count_comment, "field 'countComment'");
    target.countComment = finder.castView(view, R.id.count_comment, "field 'countComment'");
    // The description string covers both uses of this view, so a missing id reports the field and
    // the method together.
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    // Debouncing drops a click that comes while a previous one is still being handled, so a fast
    // double tap opens the comment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read, "field 'read' and method 'onClick'");
    target.read = finder.castView(view, R.id.read, "field 'read'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is bound only for clicks and has no field on the target.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every bound field is set to null here; the listeners from bind are not removed.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.vip = null;
    target.title = null;
    target.author = null;
    target.categoryName = null;
    target.click = null;
    target.collect = null;
    target.like = null;
    target.details = null;
    target.countComment = null;
    target.commentLayout = null;
    target.read = null;
  }
}

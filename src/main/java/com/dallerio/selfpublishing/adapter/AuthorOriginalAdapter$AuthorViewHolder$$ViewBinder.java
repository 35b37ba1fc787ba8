/*
 * Binds an AuthorViewHolder through ButterKnife. It looks up the required cover and author views,
 * casts them into the holder's fields, and sends clicks on item_authors to the holder's onClick.
 * unbind clears the two view fields.
 */
package com.dallerio.selfpublishing.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.CircleImageView;

public class AuthorOriginalAdapter$AuthorViewHolder$$ViewBinder<T extends AuthorOriginalAdapter.AuthorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised if the required view is absent.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.<CircleImageView>castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.<TextView>castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.item_authors, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.author = null;
  }
}

/*
 * Fills and clears the cover, title and description fields of an OriginalViewHolder for
 * ButterKnife. bind looks each view up by id and casts it to the field's type, and unbind sets all
 * three fields back to null.
 */
package com.dallerio.selfpublishing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

public class OriginalStoryAdapter$OriginalViewHolder$$ViewBinder<T extends OriginalStoryAdapter.OriginalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if the id is absent, so the row layout
   * must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
  }

  /**
   * Drops the view references so the holder no longer holds the unbound views.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.description = null;
  }
}

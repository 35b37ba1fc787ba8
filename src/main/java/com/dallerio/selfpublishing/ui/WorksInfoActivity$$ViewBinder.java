/*
 * Connects WorksInfoActivity to its inflated views. bind looks up each required view by id and
 * casts it into the matching field. It then attaches debounced click listeners that forward the
 * return, read and subscribe buttons to the single target.onClick, which switches on the view id.
 * unbind clears the ten view fields so the activity no longer holds them; the click listeners stay
 * on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class WorksInfoActivity$$ViewBinder<T extends WorksInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the bound
    // layout, and castView converts the view to the field's declared type, so each id here must
    // exist with a compatible view class.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.serialized_status, "field 'serializedStatus'");
    target.serializedStatus = finder.castView(view, R.id.serialized_status, "field 'serializedStatus'");
    view = finder.findRequiredView(source, R.id.click, "field 'click'");
    target.click = finder.castView(view, R.id.click, "field 'click'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.catalog_list, "field 'catalogList'");
    target.catalogList = finder.castView(view, R.id.catalog_list, "field 'catalogList'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subscribe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Mirrors the field list in bind; a field added there needs a matching null here, and this must
   * only run after bind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.cover = null;
    target.author = null;
    target.categoryName = null;
    target.serializedStatus = null;
    target.click = null;
    target.collect = null;
    target.like = null;
    target.introduction = null;
    target.catalogList = null;
  }
}

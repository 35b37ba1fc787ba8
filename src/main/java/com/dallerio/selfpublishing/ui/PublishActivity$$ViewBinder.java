/*
 * Connects a PublishActivity to its layout. bind looks up each view by id in the source, stores
 * six of them in the activity's fields, and gives four of them click listeners that all call the
 * activity's single onClick. unbind clears the same six fields, so bind must run before the fields
 * are used.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class PublishActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to build the error message when the required view cannot
    // be found, so it names both the field and the method that need this view.
    view = finder.findRequiredView(source, R.id.common_sense_more, "field 'commonSenseMore' and method 'onClick'");
    target.commonSenseMore = finder.castView(view, R.id.common_sense_more, "field 'commonSenseMore'");
    // The clicked view is passed through unchanged, so the target's onClick can tell the four
    // clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list views are only stored in fields; nothing here makes them clickable.
    view = finder.findRequiredView(source, R.id.common_sense_list, "field 'commonSenseList'");
    target.commonSenseList = finder.castView(view, R.id.common_sense_list, "field 'commonSenseList'");
    view = finder.findRequiredView(source, R.id.books_more, "field 'booksMore' and method 'onClick'");
    target.booksMore = finder.castView(view, R.id.books_more, "field 'booksMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.books_list, "field 'booksList'");
    target.booksList = finder.castView(view, R.id.books_list, "field 'booksList'");
    view = finder.findRequiredView(source, R.id.author_list, "field 'authorList'");
    target.authorList = finder.castView(view, R.id.author_list, "field 'authorList'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    // The return and search icons are not kept in any field; they are looked up only to attach
    // their click listeners.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six field references are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.commonSenseMore = null;
    target.commonSenseList = null;
    target.booksMore = null;
    target.booksList = null;
    target.authorList = null;
    target.bannerView = null;
  }
}

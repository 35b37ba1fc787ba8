/*
 * Connects OriginalLetterActivity to its layout. bind finds the banner, the two works ListViews,
 * the author RecyclerView and four LinearLayout sections by id and stores them in the target's
 * fields. Those four sections, the return icon and the author-welfare view all send clicks to the
 * same target.onClick(View), which tells them apart by the view's id. unbind clears the eight
 * fields only.
 */
package com.dallerio.selfpublishing.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.BannerScrollView;

public class OriginalLetterActivity$$ViewBinder<T extends OriginalLetterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent, and castView throws if the view is not the field's
    // type, so a layout change shows up here at bind time.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.long_works_list, "field 'longWorksList'");
    target.longWorksList = finder.castView(view, R.id.long_works_list, "field 'longWorksList'");
    view = finder.findRequiredView(source, R.id.short_works_list, "field 'shortWorksList'");
    target.shortWorksList = finder.castView(view, R.id.short_works_list, "field 'shortWorksList'");
    view = finder.findRequiredView(source, R.id.author_recycler_view, "field 'authorRecyclerView'");
    target.authorRecyclerView = finder.castView(view, R.id.author_recycler_view, "field 'authorRecyclerView'");
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.long_works, "field 'longWorksLayout' and method 'onClick'");
    target.longWorksLayout = finder.castView(view, R.id.long_works, "field 'longWorksLayout'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run a re-enable
    // step posted after the first click, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view p0 is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.short_works, "field 'shortWorksLayout' and method 'onClick'");
    target.shortWorksLayout = finder.castView(view, R.id.short_works, "field 'shortWorksLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.billboard, "field 'billboard' and method 'onClick'");
    target.billboard = finder.castView(view, R.id.billboard, "field 'billboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.original_story, "field 'originalStory' and method 'onClick'");
    target.originalStory = finder.castView(view, R.id.original_story, "field 'originalStory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return icon and the author-welfare view get listeners but no field, so nothing in the
    // target refers to them after binding.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.author_welfare, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bannerView = null;
    target.longWorksList = null;
    target.shortWorksList = null;
    target.authorRecyclerView = null;
    target.longWorksLayout = null;
    target.shortWorksLayout = null;
    target.billboard = null;
    target.originalStory = null;
  }
}

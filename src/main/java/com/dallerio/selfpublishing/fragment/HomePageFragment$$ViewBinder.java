/*
 * Connects the six view fields of a HomePageFragment to views in its layout by id, and later
 * clears them. bind looks up each view in the source and casts it to the type of its field. unbind
 * sets the same six fields to null, so it pairs with an earlier bind once those views are gone.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.BannerScrollView;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids stops binding with an error
   * naming the field in the quoted string. castView returns the BannerScrollView, ListView or
   * GridView type that each field declares.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.action_listView, "field 'actionListView'");
    target.actionListView = finder.castView(view, R.id.action_listView, "field 'actionListView'");
    view = finder.findRequiredView(source, R.id.original_gridView, "field 'originalGridView'");
    target.originalGridView = finder.castView(view, R.id.original_gridView, "field 'originalGridView'");
    view = finder.findRequiredView(source, R.id.crowd_funding_listView, "field 'crowdFundingListView'");
    target.crowdFundingListView = finder.castView(view, R.id.crowd_funding_listView, "field 'crowdFundingListView'");
    view = finder.findRequiredView(source, R.id.publish_gridView, "field 'publishGridView'");
    target.publishGridView = finder.castView(view, R.id.publish_gridView, "field 'publishGridView'");
    view = finder.findRequiredView(source, R.id.print_gridView, "field 'printGridView'");
    target.printGridView = finder.castView(view, R.id.print_gridView, "field 'printGridView'");
  }

  @Override public void unbind(T target) {
    target.bannerView = null;
    target.actionListView = null;
    target.originalGridView = null;
    target.crowdFundingListView = null;
    target.publishGridView = null;
    target.printGridView = null;
  }
}

/*
 * Binds the views of LongWorksListFragment's layout into its fields and sends clicks on the
 * category and sort controls to its one onClick method. findRequiredView fails when an id is
 * missing from the layout instead of leaving a field null. unbind clears the same six fields; the
 * fragment calls it from onDestroyView, so it drops its view references once the view is
 * destroyed.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class LongWorksListFragment$$ViewBinder<T extends LongWorksListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.long_short_list, "field 'longShortList'");
    target.longShortList = finder.castView(view, R.id.long_short_list, "field 'longShortList'");
    view = finder.findRequiredView(source, R.id.works_classify, "field 'worksClassify' and method 'onClick'");
    target.worksClassify = finder.castView(view, R.id.works_classify, "field 'worksClassify'");
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a
    // double tap does not start two network tasks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sort_way, "field 'sortWay' and method 'onClick'");
    target.sortWay = finder.castView(view, R.id.sort_way, "field 'sortWay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.works_classify_title, "field 'worksClassifyTitle'");
    target.worksClassifyTitle = finder.castView(view, R.id.works_classify_title, "field 'worksClassifyTitle'");
    view = finder.findRequiredView(source, R.id.sort_way_title, "field 'sortWayTitle'");
    target.sortWayTitle = finder.castView(view, R.id.sort_way_title, "field 'sortWayTitle'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.longShortList = null;
    target.worksClassify = null;
    target.sortWay = null;
    target.xRefreshView = null;
    target.worksClassifyTitle = null;
    target.sortWayTitle = null;
  }
}

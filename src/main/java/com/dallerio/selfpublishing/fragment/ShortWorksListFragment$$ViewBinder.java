/*
 * Wires the list fragment's views to its fields. bind looks up each view by id, casts it to the
 * field's type and stores it, and hooks the two filter bars to the fragment's onClick. unbind
 * clears the same six fields. ShortWorksListFragment calls bind through ButterKnife.bind in
 * onCreateView and unbind in onDestroyView.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class ShortWorksListFragment$$ViewBinder<T extends com.dallerio.selfpublishing.fragment.ShortWorksListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout missing one of
    // these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.long_short_list, "field 'longShortList'");
    target.longShortList = finder.castView(view, R.id.long_short_list, "field 'longShortList'");
    view = finder.findRequiredView(source, R.id.works_classify, "field 'worksClassify' and method 'onClick'");
    target.worksClassify = finder.castView(view, R.id.works_classify, "field 'worksClassify'");
    // Both bars share one onClick, and the debouncing wrapper drops a repeat click that comes
    // before it resets, so a double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sort_way, "field 'sortWay' and method 'onClick'");
    target.sortWay = finder.castView(view, R.id.sort_way, "field 'sortWay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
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

  @Override
  public void unbind(T target) {
    // After this the fragment keeps no reference to the destroyed view tree, and any later use of
    // these fields sees null.
    target.longShortList = null;
    target.worksClassify = null;
    target.sortWay = null;
    target.xRefreshView = null;
    target.worksClassifyTitle = null;
    target.sortWayTitle = null;
  }
}

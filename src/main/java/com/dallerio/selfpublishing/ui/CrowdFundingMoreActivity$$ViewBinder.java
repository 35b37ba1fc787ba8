/*
 * Connects the activity's annotated fields and its click handler to the inflated layout. bind
 * looks up each view by id, casts it into the matching field and, for three of the views, installs
 * a listener that forwards to the activity's single onClick method. unbind later clears the field
 * references.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class CrowdFundingMoreActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.CrowdFundingMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so it fails with the given description if the id is missing from the
   * layout. The one local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.whole, "field 'whole' and method 'onClick'");
    target.whole = finder.castView(view, R.id.whole, "field 'whole'");
    // Debouncing listeners filter out rapid repeat taps before doClick runs, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Default, "field 'Default' and method 'onClick'");
    target.Default = finder.castView(view, R.id.Default, "field 'Default'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.crowd_list, "field 'crowdList'");
    target.crowdList = finder.castView(view, R.id.crowd_list, "field 'crowdList'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.state_title, "field 'stateTitle'");
    target.stateTitle = finder.castView(view, R.id.state_title, "field 'stateTitle'");
    view = finder.findRequiredView(source, R.id.sort_title, "field 'sortTitle'");
    target.sortTitle = finder.castView(view, R.id.sort_title, "field 'sortTitle'");
    // The back icon gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.whole = null;
    target.Default = null;
    target.crowdList = null;
    target.xRefreshView = null;
    target.stateTitle = null;
    target.sortTitle = null;
  }
}

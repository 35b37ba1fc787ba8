/*
 * Binds PayRecordActivity's list, refresh view and the balance and coupon radio buttons by id,
 * failing if any is missing from the layout. The two radio buttons and the return icon each get a
 * debounced click listener. Each listener passes the clicked view to the same onClick(View), which
 * tells them apart by id. unbind nulls the four view fields but leaves the listeners on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

public class PayRecordActivity$$ViewBinder<T extends PayRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'");
    // One lookup serves both the field and the click target, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.balance_record, "field 'balanceRecord' and method 'onClick'");
    target.balanceRecord = finder.castView(view, R.id.balance_record, "field 'balanceRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_record, "field 'couponRecord' and method 'onClick'");
    target.couponRecord = finder.castView(view, R.id.coupon_record, "field 'couponRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The return icon has no field; it only gets the shared click handler.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.xRefreshView = null;
    target.balanceRecord = null;
    target.couponRecord = null;
  }
}

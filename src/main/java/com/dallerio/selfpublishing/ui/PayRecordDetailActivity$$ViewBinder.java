/*
 * Binds the nine views of PayRecordDetailActivity by id and fails if any is missing from the
 * layout. Seven are text views: runningNumber, orderNumber, type, moneyTitle, money, time and
 * details. The other two are the layouts that wrap the running number and the order number. The
 * return icon gets a debounced listener that calls the no-argument onClick. unbind nulls the nine
 * fields but leaves the return icon's listener in place.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class PayRecordDetailActivity$$ViewBinder<T extends PayRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.running_number, "field 'runningNumber'");
    target.runningNumber = finder.castView(view, R.id.running_number, "field 'runningNumber'");
    // The wrapping layouts are bound separately so the activity can hide a whole row, not just its
    // text, for coupon records.
    view = finder.findRequiredView(source, R.id.running_number_layout, "field 'runningNumberLayout'");
    target.runningNumberLayout = finder.castView(view, R.id.running_number_layout, "field 'runningNumberLayout'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_number_layout, "field 'orderNumberLayout'");
    target.orderNumberLayout = finder.castView(view, R.id.order_number_layout, "field 'orderNumberLayout'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    // moneyTitle is bound so its label can be replaced for coupon records.
    view = finder.findRequiredView(source, R.id.money_title, "field 'moneyTitle'");
    target.moneyTitle = finder.castView(view, R.id.money_title, "field 'moneyTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    // The return icon gets only a click handler and no field.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only fields are cleared; the views themselves belong to the activity's layout.
   */
  @Override public void unbind(T target) {
    target.runningNumber = null;
    target.runningNumberLayout = null;
    target.orderNumber = null;
    target.orderNumberLayout = null;
    target.type = null;
    target.moneyTitle = null;
    target.money = null;
    target.time = null;
    target.details = null;
  }
}

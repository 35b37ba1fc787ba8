/*
 * Wires WalletActivity to its layout through ButterKnife. The avatar, name, balance and coupon
 * views and the two record list views are looked up by id and cast into the activity's fields. The
 * return icon and the two "more" buttons each get their own debouncing listener. All three
 * listeners call the activity's onClick(View) with the tapped view, and that method tells them
 * apart by id.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.balance_listView, "field 'balanceListView'");
    target.balanceListView = finder.castView(view, R.id.balance_listView, "field 'balanceListView'");
    view = finder.findRequiredView(source, R.id.coupon_listView, "field 'couponListView'");
    target.couponListView = finder.castView(view, R.id.coupon_listView, "field 'couponListView'");
    // The clickable views are looked up only to attach listeners, so each reuses the local view
    // variable and none is kept in a field.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the six bound view fields; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.name = null;
    target.balance = null;
    target.coupon = null;
    target.balanceListView = null;
    target.couponListView = null;
  }
}

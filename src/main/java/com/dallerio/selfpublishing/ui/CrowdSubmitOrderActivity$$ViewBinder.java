/*
 * Binds CrowdSubmitOrderActivity's five display fields by id and sends clicks on the return icon,
 * the address row and the submit button to the activity's single onClick, which switches on the
 * view id.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class CrowdSubmitOrderActivity$$ViewBinder<T extends CrowdSubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crowd_title, "field 'crowdTitle'");
    target.crowdTitle = finder.castView(view, R.id.crowd_title, "field 'crowdTitle'");
    // The reward title, reward text and price views are filled once in the activity's onCreate
    // from the support extra.
    view = finder.findRequiredView(source, R.id.rewards_title, "field 'rewardsTitle'");
    target.rewardsTitle = finder.castView(view, R.id.rewards_title, "field 'rewardsTitle'");
    view = finder.findRequiredView(source, R.id.rewards, "field 'rewards'");
    target.rewards = finder.castView(view, R.id.rewards, "field 'rewards'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // The view with id address is stored in the field named addressTV, so the field name and the
    // id differ here.
    view = finder.findRequiredView(source, R.id.address, "field 'addressTV'");
    target.addressTV = finder.castView(view, R.id.address, "field 'addressTV'");
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address row and the submit button are click targets only and are not kept as fields.
    view = finder.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field set in bind is cleared, releasing the activity's hold on the views.
   */
  @Override public void unbind(T target) {
    target.crowdTitle = null;
    target.rewardsTitle = null;
    target.rewards = null;
    target.price = null;
    target.addressTV = null;
  }
}

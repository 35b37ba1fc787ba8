/*
 * Attaches a CrowdFInfoFragment to its inflated layout. bind looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on the target. It then puts click
 * listeners on three container views, and all three forward to the target's single onClick. unbind
 * clears the same fourteen fields so the fragment stops holding views after its view is torn down.
 * The click listeners stay on their views.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.AllListView;

public class CrowdFInfoFragment$$ViewBinder<T extends com.dallerio.selfpublishing.fragment.CrowdFInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the description string
    // names the field in that error. castView then checks the view against the field's type, so a
    // layout and field that disagree fail here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sponsor, "field 'sponsor'");
    target.sponsor = finder.castView(view, R.id.sponsor, "field 'sponsor'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.money_now, "field 'moneyNow'");
    target.moneyNow = finder.castView(view, R.id.money_now, "field 'moneyNow'");
    view = finder.findRequiredView(source, R.id.support_count, "field 'supportCount'");
    target.supportCount = finder.castView(view, R.id.support_count, "field 'supportCount'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
    target.progressTv = finder.castView(view, R.id.progress_tv, "field 'progressTv'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.money_target, "field 'moneyTarget'");
    target.moneyTarget = finder.castView(view, R.id.money_target, "field 'moneyTarget'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // These three ids get no field, only a listener. The target's onClick tells them apart by view
    // id, so the layout ids must match the cases in that switch.
    view = finder.findRequiredView(source, R.id.collect_layout, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from sending
    // two like or collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.like_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.sponsor = null;
    target.state = null;
    target.moneyNow = null;
    target.supportCount = null;
    target.progressbar = null;
    target.progressTv = null;
    target.day = null;
    target.moneyTarget = null;
    target.collect = null;
    target.like = null;
    target.introduction = null;
    target.listView = null;
  }
}

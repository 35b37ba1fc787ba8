/*
 * Connects an ActionApplyActivity to the views of its layout. bind looks up each required view by
 * resource id and casts it into the matching field on the target. It also gives three clickable
 * views debounced listeners that all forward to the target's single onClick method. unbind sets
 * the same sixteen view fields back to null but leaves the click listeners on the views. bind
 * needs the source's layout to be in place already, because every lookup is required.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class ActionApplyActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.ActionApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in the same order they are declared, then attaches listeners; source is
   * whatever the finder searches, here the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it is stored or
    // given a listener.
    View view;
    // The quoted description goes into the error that findRequiredView raises when the id is not
    // in the layout, so a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    // castView converts the found View to the declared type of the field, such as ImageView for
    // cover.
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.organizers, "field 'organizers'");
    target.organizers = finder.castView(view, R.id.organizers, "field 'organizers'");
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = finder.castView(view, R.id.place, "field 'place'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.browse, "field 'browse'");
    target.browse = finder.castView(view, R.id.browse, "field 'browse'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    // The resource ids year, month and day feed fields with a TV suffix, so the description names
    // the field and not the id.
    view = finder.findRequiredView(source, R.id.year, "field 'yearTV'");
    target.yearTV = finder.castView(view, R.id.year, "field 'yearTV'");
    view = finder.findRequiredView(source, R.id.month, "field 'monthTV'");
    target.monthTV = finder.castView(view, R.id.month, "field 'monthTV'");
    view = finder.findRequiredView(source, R.id.day, "field 'dayTV'");
    target.dayTV = finder.castView(view, R.id.day, "field 'dayTV'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The return icon has no field; it is looked up only to receive a click listener.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All three listeners pass the clicked view, so the target's onClick must tell them
          // apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.birthday_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.apply_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the sixteen view fields are cleared; the listeners stay attached to the views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.time = null;
    target.organizers = null;
    target.place = null;
    target.state = null;
    target.browse = null;
    target.like = null;
    target.apply = null;
    target.male = null;
    target.female = null;
    target.yearTV = null;
    target.monthTV = null;
    target.dayTV = null;
    target.username = null;
    target.phone = null;
  }
}

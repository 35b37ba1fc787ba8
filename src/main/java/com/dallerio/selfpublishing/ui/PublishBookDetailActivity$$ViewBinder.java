/*
 * Attaches the detail activity's views and click handlers. bind looks up each required view by ID,
 * casts it to the field's type and stores it in the target's package-visible field. It then gives
 * the collect, share and comment layouts listeners that call onClick(View), and the return icon a
 * listener that calls the no-argument onClick. A missing view or a wrong view type makes bind fail
 * at once instead of leaving a null field. unbind clears only the view fields and leaves the
 * listeners on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class PublishBookDetailActivity$$ViewBinder<T extends PublishBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each lookup names the field, so a failure message shows
    // which binding could not be made.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.ISBN, "field 'ISBN'");
    target.ISBN = finder.castView(view, R.id.ISBN, "field 'ISBN'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.paper, "field 'paper'");
    target.paper = finder.castView(view, R.id.paper, "field 'paper'");
    view = finder.findRequiredView(source, R.id.folio, "field 'folio'");
    target.folio = finder.castView(view, R.id.folio, "field 'folio'");
    view = finder.findRequiredView(source, R.id.binding, "field 'binding'");
    target.binding = finder.castView(view, R.id.binding, "field 'binding'");
    view = finder.findRequiredView(source, R.id.pricing_title, "field 'pricingTitle'");
    target.pricingTitle = finder.castView(view, R.id.pricing_title, "field 'pricingTitle'");
    view = finder.findRequiredView(source, R.id.pricing, "field 'pricing'");
    target.pricing = finder.castView(view, R.id.pricing, "field 'pricing'");
    view = finder.findRequiredView(source, R.id.discount_price, "field 'discountPrice'");
    target.discountPrice = finder.castView(view, R.id.discount_price, "field 'discountPrice'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    view = finder.findRequiredView(source, R.id.count_comment, "field 'countComment'");
    target.countComment = finder.castView(view, R.id.count_comment, "field 'countComment'");
    // These three listeners call the same onClick(View), which switches on the clicked view's ID
    // to choose collect, share or comment.
    view = finder.findRequiredView(source, R.id.collect_layout, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that comes in quick succession, so a double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return icon maps to the parameterless onClick overload, which finishes the activity.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.author = null;
    target.ISBN = null;
    target.number = null;
    target.time = null;
    target.paper = null;
    target.folio = null;
    target.binding = null;
    target.pricingTitle = null;
    target.pricing = null;
    target.discountPrice = null;
    target.details = null;
    target.countComment = null;
  }
}

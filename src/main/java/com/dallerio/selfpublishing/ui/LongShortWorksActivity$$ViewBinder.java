/*
 * Binds the title TextView of LongShortWorksActivity and sends clicks on return_icon and
 * search_icon to its onClick(View). unbind nulls only title.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;

public class LongShortWorksActivity$$ViewBinder<T extends LongShortWorksActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Neither icon is stored in a field, since both serve only as click sources. findRequiredView
    // fails with the given description if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'");
    // Each click goes through ButterKnife's debouncing listener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}

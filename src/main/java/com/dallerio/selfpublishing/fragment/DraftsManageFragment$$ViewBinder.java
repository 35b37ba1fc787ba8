/*
 * Attaches DraftsManageFragment's one segment control field to its view by id in bind, failing
 * with the field's name if it is missing or has the wrong type, and nulls it in unbind.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.SegmentcontrolView;

public class DraftsManageFragment$$ViewBinder<T extends com.dallerio.selfpublishing.fragment.DraftsManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segment_control_view, "field 'segmentControlView'");
    target.segmentControlView = finder.castView(view, R.id.segment_control_view, "field 'segmentControlView'");
  }

  @Override
  public void unbind(T target) {
    target.segmentControlView = null;
  }
}

/*
 * Connects RecycleBinManageFragment's segment control view: bind finds it by id in the source and
 * casts it into the target's field, and unbind nulls that field again. No click listeners are
 * attached here.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.SegmentcontrolView;

public class RecycleBinManageFragment$$ViewBinder<T extends RecycleBinManageFragment> implements ButterKnife.ViewBinder<T> {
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

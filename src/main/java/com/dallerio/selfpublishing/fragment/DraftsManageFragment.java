/*
 * Shows the user's long and short draft works as two child fragments inside one content frame and
 * switches between them with a two-segment control. onCreateView binds the control, builds both
 * children, places the long-works child in the frame and selects the first segment to match.
 * mContent tracks which child is visible. switchContent hides that child and either adds or shows
 * the target, so each child is added once and keeps its state while hidden.
 */
package com.dallerio.selfpublishing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.ui.PublishedWorkActivity;
import com.dallerio.selfpublishing.view.SegmentcontrolView;

public class DraftsManageFragment extends Fragment {
	@Bind(R.id.segment_control_view)
	SegmentcontrolView segmentControlView;
	/**
	 * mContent is the child now on screen. It starts as the long-works child and is changed only
	 * by switchContent.
	 */
	private Fragment longWorksManageFragment, shortWorksManageFragment, mContent;
	private FragmentManager fragmentManager;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_drafts_manage, container, false);
		ButterKnife.bind(this, view);
		initFragment();
		initSegmentView();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private void initSegmentView() {
		// The selection is set by hand to match the long-works child, which initFragment puts on
		// screen first.
		segmentControlView.textView1.setSelected(true);
		segmentControlView.textView2.setSelected(false);
		segmentControlView.setSegmentText(getText(R.string.long_works), 0);
		segmentControlView.setSegmentText(getText(R.string.short_works), 1);
		segmentControlView.setOnSegmentViewClickListener(new SegmentcontrolView.onSegmentViewClickListener() {
			@Override
			public void onSegmentViewClick(View v, int position) {
				switch (position) {
					case 0:
						switchContent(mContent, longWorksManageFragment);
						break;
					case 1:
						switchContent(mContent, shortWorksManageFragment);
						break;
					default:
						break;
				}
			}
		});

	}


	private void initFragment() {
		// Each child gets the user's draft works of its kind.
		longWorksManageFragment = new LongWorksManageFragment(PublishedWorkActivity.getMyWorks(getContext(), 0, 1));
		mContent = longWorksManageFragment;
		shortWorksManageFragment = new ShortWorksManageFragment(PublishedWorkActivity.getMyWorks(getContext(), 1, 1));
		// The child manager keeps the children in this fragment's own container and view.
		fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace is used only for the first child. Later changes use hide, add and show so that
		// neither child is removed.
		transaction.replace(R.id.manage_drafts_content_frame, mContent).commit();
	}

	public void switchContent(Fragment from, Fragment to) {
		// A tap on the segment already shown does nothing. mContent is updated before the commit,
		// so later taps compare against the new child.
		if (mContent != to) {
			mContent = to;
			FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(
					android.R.anim.fade_in, android.R.anim.fade_out);
			// The first visit to a child adds it to the frame, and later visits only show it
			// again, so its view and state survive switching.
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(from).add(R.id.manage_drafts_content_frame, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}
}

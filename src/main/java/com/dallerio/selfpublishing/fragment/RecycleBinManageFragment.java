/*
 * Shows the recycle bin as two tabs, long and short works. Each time the view is created, it
 * builds both tab fragments from PublishedWorkActivity.getMyWorks and puts the long-works one into
 * the content frame through the child fragment manager. It then wires the segment control so that
 * clicks swap tabs by hiding one and adding or showing the other. mContent records which tab is
 * visible. initFragment must run before initSegmentView, because the click listener reads the
 * fragment fields it sets.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.ui.PublishedWorkActivity;
import com.dallerio.selfpublishing.view.SegmentcontrolView;

public class RecycleBinManageFragment extends Fragment {
    @Bind(R.id.segment_control_view)
    SegmentcontrolView segmentControlView;

    /**
     * The tab currently shown. switchContent compares against it to skip clicks on the tab that is
     * already visible.
     */
    private Fragment mContent;
    private FragmentManager fragmentManager;

    //长作品菜单
    private Fragment longWorksManageFragment;
    //短作品菜单
    private Fragment shortWorksManageFragment;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_manage, container, false);
        ButterKnife.bind(this, view);
        // Creates the tab fragments and fragmentManager before the listener that uses them is
        // installed.
        initFragment();
        initSegmentView();
        // Shown on every view creation, including when the view is recreated.
        Toast.makeText(getContext(), "回收站", Toast.LENGTH_SHORT).show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initSegmentView() {
        // Selects the first segment so the highlight matches the long-works tab that initFragment
        // shows first.
        segmentControlView.textView1.setSelected(true);
        segmentControlView.textView2.setSelected(false);
        segmentControlView.setSegmentText(getText(R.string.long_works), 0);
        segmentControlView.setSegmentText(getText(R.string.short_works), 1);
        segmentControlView.setOnSegmentViewClickListener(new SegmentcontrolView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                // Any position other than 0 or 1 is ignored.
                switch (position) {
                    case 0:
                        //长作品菜单
                        switchContent(mContent, longWorksManageFragment);
                        break;
                    case 1:
                        //短作品菜单
                        switchContent(mContent, shortWorksManageFragment);
                        break;
                }
            }
        });
    }

    private void initFragment() {
        // Each tab gets the user's recycled works of its kind.
        longWorksManageFragment = new LongWorksManageFragment(PublishedWorkActivity.getMyWorks(getContext(), 0, 2));
        mContent = longWorksManageFragment;
        shortWorksManageFragment = new ShortWorksManageFragment(PublishedWorkActivity.getMyWorks(getContext(), 1, 2));
        // The child manager keeps the tabs in this fragment's own container and view.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Using replace rather than add removes whatever fragments already sit in the frame before
        // the long-works tab is put there.
        transaction.replace(R.id.manage_recycle_content_frame, mContent).commit();
    }

    /**
     * Example: starting on long works, a click on position 1 adds the short-works fragment and
     * hides long works. A later click on 0 finds long works already added, so it just shows it
     * again. Clicking the visible tab changes nothing.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            // The fade animations apply both to the fragment being hidden and to the one being
            // shown or added.
            FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.manage_recycle_content_frame, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
}

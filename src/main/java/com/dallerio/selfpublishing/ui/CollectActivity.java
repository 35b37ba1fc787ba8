/*
 * Shows the user's collections under three tabs, each backed by one fragment created in onCreate.
 * The first fragment is placed with replace. Later tab taps go through selectTab, which colors the
 * chosen tab and asks switchContent to hide the current fragment and add or show the new one.
 * mContent is the state both share, and it names the fragment currently visible.
 */
package com.dallerio.selfpublishing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.fragment.CollectActionFragment;
import com.dallerio.selfpublishing.fragment.CollectPublishFragment;
import com.dallerio.selfpublishing.fragment.CollectShortWorksFragment;

/**
 * 我的收藏：活动 / 出版 / 短篇
 */
public class CollectActivity extends AppCompatActivity {

    @Bind(R.id.collect_action)
    TextView collectAction;
    @Bind(R.id.collect_publish)
    TextView collectPublish;
    @Bind(R.id.collect_works)
    TextView collectWorks;

    /**
     * Indexed 0, 1, 2 in the same order as the tab text views in selectTab and the ids handled in
     * onClick.
     */
    private Fragment[] fragments;
    private Fragment mContent;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        fragments = new Fragment[]{new CollectActionFragment(), new CollectPublishFragment(), new CollectShortWorksFragment()};
        // Must be set before selectTab(0), which then finds mContent already equal to fragments[0]
        // and only recolors the tabs.
        mContent = fragments[0];
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.collect_content, mContent).commit();
        selectTab(0);
    }

    @OnClick({R.id.return_icon, R.id.collect_action, R.id.collect_publish, R.id.collect_works})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.collect_action:
                selectTab(0);
                break;
            case R.id.collect_publish:
                selectTab(1);
                break;
            case R.id.collect_works:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int position) {
        // Array order must match fragments: the tab at index position gets the highlight color,
        // every other tab dark gray.
        TextView[] tabs = {collectAction, collectPublish, collectWorks};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? Color.rgb(0xE6, 0x51, 0x00) : Color.DKGRAY);
        }
        switchContent(mContent, fragments[position]);
    }

    public void switchContent(Fragment from, Fragment to) {
        // Tapping the tab already shown commits no transaction.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment is added on its first visit and only shown afterwards, so hidden tabs
            // keep their state instead of being rebuilt.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.collect_content, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }
}

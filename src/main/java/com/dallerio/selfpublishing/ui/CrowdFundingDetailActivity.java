/*
 * Shows one crowdfunding project, named by the "ID" and "crowdTitle" extras, under three tabs
 * whose fragments are all built in onCreate with the id they need. The first is added at once. Tab
 * taps call switchContent, which hides the current fragment, adds or shows the target, then
 * records it in mContent.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.fragment.CrowdFCommentFragment;
import com.dallerio.selfpublishing.fragment.CrowdFInfoFragment;
import com.dallerio.selfpublishing.fragment.CrowdFSupportFragment;

/**
 * 众筹详情："ID"，"crowdTitle"，"status"（0 筹款中，1 已成功）；详情/支持/评论三个标签。
 * 不重写 onActivityResult，结果由 FragmentActivity 转给发起请求的 Fragment。
 */
public class CrowdFundingDetailActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;

    private Fragment[] fragments;
    private Fragment mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_funding_detail);
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("ID");
        String crowdTitle = getIntent().getStringExtra("crowdTitle");
        title.setText(crowdTitle);
        // The support fragment also gets the title and the "status" extra, which defaults to 0
        // when absent.
        fragments = new Fragment[]{new CrowdFInfoFragment(id),
                new CrowdFSupportFragment(id, crowdTitle, getIntent().getIntExtra("status", 0)),
                new CrowdFCommentFragment(id)};
        mContent = fragments[0];
        // Uses add rather than replace so the same container can hold all three fragments at once,
        // with switchContent hiding the inactive ones.
        getSupportFragmentManager().beginTransaction().add(R.id.content_crowd_detail, mContent).commit();
    }

    /**
     * 切换标签，已添加的Fragment只隐藏不重建
     */
    private void switchContent(Fragment to) {
        if (mContent != to) {
            if (!to.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(mContent).add(R.id.content_crowd_detail, to).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(mContent).show(to).commit();
            }
            // Updated only after the transaction, because the hide above needs the fragment that
            // was visible before.
            mContent = to;
        }
    }

    @OnClick({R.id.return_icon, R.id.crowd_info, R.id.crowd_support, R.id.crowd_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.crowd_info:
                switchContent(fragments[0]);
                break;
            case R.id.crowd_support:
                switchContent(fragments[1]);
                break;
            case R.id.crowd_comment:
                switchContent(fragments[2]);
                break;
        }
    }
}

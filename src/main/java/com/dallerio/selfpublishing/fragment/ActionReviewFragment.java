/*
 * Shows an activity review's HTML text in a web view, cut to a preview when long, with a
 * more-detail link that opens the whole text in another screen. The text comes only from the
 * constructor: onCreateView renders it and onClick reuses the same field.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.ui.WebViewContentActivity;

/**
 * 活动
 */
@SuppressLint("ValidFragment")
public class ActionReviewFragment extends Fragment {
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.more_detail)
    TextView moreDetail;

    /**
     * Null after re-creation through the empty constructor; the link is then hidden and nothing is
     * loaded.
     */
    private String infos;
    private String htmlHead = "<html><head><style>p{text-indent:2em;}</style></head><body>";
    private String htmlEnd = "</body></html>";

    //空构造函数，防止系统回收时出错
    public ActionReviewFragment() {
    }

    /**
     * Unlike ActionDetailFragment, infos lives only in a field and is lost if the system re-creates
     * the fragment.
     */
    public ActionReviewFragment(String infos) {
        this.infos = infos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_review, container, false);
        ButterKnife.bind(this, view);
        if (TextUtils.isEmpty(infos)) {
            moreDetail.setVisibility(View.GONE);
        } else {
            // Under 2000 characters the raw text is shown whole; a 2500-character text instead
            // shows characters 0 to 1199 wrapped in htmlHead and htmlEnd.
            if (infos.length() < 2000) {      //小于2000字，直接显示全部内容
                webview.loadDataWithBaseURL(null,infos, "text/html", "UTF-8", null);
                moreDetail.setVisibility(View.GONE);
            } else {
                webview.loadDataWithBaseURL(null,htmlHead + infos.substring(0, 1200) + htmlEnd, "text/html", "UTF-8", null);
            }
            System.gc();
            System.gc();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.more_detail)
    public void onClick() {
        Intent intent = new Intent(getContext(), WebViewContentActivity.class);
        intent.putExtra("Title", "活动回顾");
        // The link stays visible only for text of 2000 characters or more, so infos is non-empty
        // when this runs.
        intent.putExtra("content", htmlHead + infos + htmlEnd);
        startActivity(intent);
    }
}

/*
 * Shows the paged comment list for one item identified by id, ten comments per page. onCreateView
 * binds the views, sends taps to ReplyActivity for that comment and long presses to a report flow
 * that requires a logged-in user, then loads page one. initComment appends each loaded page to
 * comments, the list shared with the adapter, and advances pageIndex. Pull-up on the footer calls
 * it again. Returning from ReplyActivity or CommentActivity with a result reloads the list from
 * page one through onActivityResult.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CommentCrowdListAdapter;
import com.dallerio.selfpublishing.bean.Comment;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.ui.CommentActivity;
import com.dallerio.selfpublishing.ui.ReplyActivity;
import com.dallerio.selfpublishing.ui.ReportActivity;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 众投 -- 评论
 */
@SuppressLint("ValidFragment")
public class CrowdFCommentFragment extends Fragment {
    /**
     * Used as the request code for both ReplyActivity and CommentActivity, and as the result code
     * that onActivityResult checks to trigger a reload.
     */
    public static final int UPDATE_COMMENT = 0;
    @Bind(R.id.comment_list)
    ListView commentList;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    private List<Comment> comments;
    private BaseAdapter adapter;
    private int pageIndex = 1;
    /**
     * Set only by the one-argument constructor. It is sent as the comment list key and passed to
     * CommentActivity as actionID.
     */
    private String id;

    public CrowdFCommentFragment() {
    }

    public CrowdFCommentFragment(String id) {
        this.id = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View commentContentView = inflater.inflate(R.layout.fragment_crowd_comment, container, false);
        ButterKnife.bind(this, commentContentView);
        comments = new ArrayList<>();
        adapter = new CommentCrowdListAdapter(getContext(), comments);
        commentList.setAdapter(adapter);
        commentList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ReplyActivity.class);
                // Comment implements Serializable, so it goes in as a Serializable extra.
                intent.putExtra("Comment", comments.get(position));
                // ReplyActivity receives type 2 and modeltype 4 alongside the tapped comment.
                intent.putExtra("type", 2);
                intent.putExtra("modeltype", 4);
                // Started for a result so that a reply can bring the list back to page one.
                startActivityForResult(intent, UPDATE_COMMENT);
            }
        });
        commentList.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setMessage("举报");
                alertDialog.setNegativeButton("取消", null);
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // TextUtils.isEmpty treats both a null and an empty UserID as not logged
                        // in.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                            Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getContext(), ReportActivity.class);
                            // The report targets the comment's own ID, with the same modeltype 4
                            // used for replies.
                            intent.putExtra("relativeid", comments.get(position).getID());
                            intent.putExtra("modeltype", 4);
                            startActivity(intent);
                        }
                    }
                });
                alertDialog.show();
                return true;
            }
        });
        // Runs after binding so xRefreshView is set before its listener is attached.
        initXRefreshView();
        initComment();
        return commentContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initXRefreshView() {
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // A pull-up requests the page pageIndex currently holds.
                initComment();
            }
        });
    }

    /**
     * Starts a background load of one page of comments for id, appended to the list.
     */
    private void initComment() {
        if (NetUtils.isNetConnected(getContext())) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("id", id);
            // The current page is sent and advanced when it loads. For example, 1 is sent and 2 is stored.
            paramsMap.put("pageIndex", pageIndex);
            paramsMap.put("pageSize", 10);
            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("GetCommentList", String.valueOf(generalResult));
                    // The footer is stopped when the request finishes. It is not stopped when offline.
                    xRefreshView.stopLoadMore();
                    if (generalResult != null && generalResult.isSuccess()) {
                        // A failed load leaves pageIndex unchanged, so the next pull retries the
                        // same page.
                        pageIndex++;
                        Gson gson = new Gson();
                        Type typeList = new TypeToken<List<Comment>>() {
                        }.getType();
                        // TypeToken keeps the List<Comment> element type for Gson. The page is
                        // appended after existing rows.
                        comments.addAll(gson.<List<Comment>>fromJson(generalResult.getContent(), typeList));
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute("GetCommentList", paramsMap);
            System.gc();
            System.gc();
        } else {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.comment)
    public void onClick() {
        //跳转到评论界面
        Intent commentIntent = new Intent(getContext(), CommentActivity.class);
        // CommentActivity receives state 0, the item id as actionID, and relativetype 4, matching
        // the modeltype used for replies and reports.
        commentIntent.putExtra("state", 0);
        commentIntent.putExtra("actionID", id);
        commentIntent.putExtra("relativetype", 4);
        startActivityForResult(commentIntent, UPDATE_COMMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when an Intent came back and the result code equals UPDATE_COMMENT (0). The
        // request code is not checked, so a return from either activity qualifies.
        if (null != data) {
            switch (resultCode) {
                case UPDATE_COMMENT:
                    // The page and list are reset before initComment so page one replaces the old
                    // rows. For example, pageIndex 5 becomes 1, the request sends 1, and 2 is
                    // stored.
                    pageIndex = 1;
                    comments.clear();
                    adapter.notifyDataSetChanged();
                    initComment();
                    // Scrolls to the top right away, while the reloaded rows arrive later when the
                    // task finishes.
                    commentList.setSelection(0);
                    break;
                default:
                    break;
            }
        }
    }
}

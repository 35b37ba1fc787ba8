/*
 * Lists the comments on one work page by page and lets a logged-in user add a comment. initComment
 * fetches the page numbered by pageIndex through GetCommentList and appends it. The refresh view's
 * load-more callback calls initComment again for the next page. insertComment posts through
 * InsertComment and, on success, resets paging and reloads from the first page.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CommentCoverListAdapter;
import com.dallerio.selfpublishing.bean.Comment;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作品/图书评论："worksID"，"type"（1 从管理界面进入），"workType"（1 片段作品，2 出版图书）；评论成功返回结果码 0
 */
public class WorksCommentActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.comment_list)
    ListView commentList;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.comment_input)
    EditText commentInput;

    /**
     * Accumulates every page loaded so far. The adapter holds this same list, so changes show
     * after notifyDataSetChanged.
     */
    private List<Comment> comments;
    private CommentCoverListAdapter adapter;
    /**
     * The number of the next page to request, starting at 1. It advances only after a successful
     * load, so a failed page is requested again on the next load-more.
     */
    private int pageIndex = 1;
    private String worksID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_comment);
        ButterKnife.bind(this);
        worksID = getIntent().getStringExtra("worksID");
        // Only the screen title depends on type: 1 gives the management title, and any other value
        // or a missing extra gives the plain one.
        title.setText(getIntent().getIntExtra("type", 0) == 1 ? "评论管理" : "评论");
        comments = new ArrayList<>();
        adapter = new CommentCoverListAdapter(this, comments);
        commentList.setAdapter(adapter);
        // Pull-to-refresh is off and auto load-more is disabled, so the user must trigger each
        // load-more.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                initComment();
            }
        });
        initComment();
    }

    /**
     * 加载一页评论
     */
    private void initComment() {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", worksID);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                // stopLoadMore runs before the result check, so the footer's loading state also
                // ends on failure.
                xRefreshView.stopLoadMore();
                if (generalResult != null && generalResult.isSuccess()) {
                    // With pageSize 10, the first call requests page 1 and sets pageIndex to 2;
                    // the next load-more requests page 2 and sets it to 3.
                    pageIndex++;
                    comments.addAll(new Gson().fromJson(generalResult.getContent(), new TypeToken<List<Comment>>() {
                    }.getType()));
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetCommentList", map);
    }

    @OnClick({R.id.return_icon, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                ToolsUtil.closeSoftInput(this);
                finish();
                break;
            case R.id.commit:
                String content = commentInput.getText().toString().trim();
                // Login is checked first, then content, then connectivity; only the first failing
                // check's toast is shown.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (!NetUtils.isNetConnected(this)) {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                } else {
                    insertComment(content);
                }
                break;
        }
    }

    /**
     * 发表评论，成功后重新加载评论
     */
    private void insertComment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("relativeid", worksID);
        // relativetype comes from the workType extra, or 1 when it is absent.
        map.put("relativetype", getIntent().getIntExtra("workType", 1));
        map.put("content", content);
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                // Success requires a successful result whose content is exactly "1". Anything
                // else, including a null result, is a failure and leaves the input text in place.
                if (generalResult != null && generalResult.isSuccess() && "1".equals(generalResult.getContent())) {
                    Toast.makeText(WorksCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    ToolsUtil.closeSoftInput(WorksCommentActivity.this);
                    commentInput.setText("");
                    setResult(0, new Intent());
                    // Resetting pageIndex and clearing the list before initComment makes the
                    // reload start at page 1 without keeping old rows.
                    pageIndex = 1;
                    comments.clear();
                    adapter.notifyDataSetChanged();
                    initComment();
                    commentList.setSelection(0);
                } else {
                    Log.e("InsertComment", String.valueOf(generalResult));
                    Toast.makeText(WorksCommentActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("InsertComment", map);
    }
}

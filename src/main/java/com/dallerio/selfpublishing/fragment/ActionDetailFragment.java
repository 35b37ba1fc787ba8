/*
 * Shows one activity's detail: its HTML text is rendered in a web view and shortened when long,
 * and below it a paged list of comments is fetched from the SOAP service ten at a time.
 * onCreateView binds the views, restores actionID and infos from the arguments and renders the
 * text. It then builds the list before the first fetch, because the fetch callback writes into the
 * comments list and adapter that initCommentList creates. pageIndex is shared by the fetch, the
 * see-more button and onActivityResult, which resets it to reload from page one. Tapping a comment
 * opens a reply screen, and a long press offers a report.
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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CommentListAdapter;
import com.dallerio.selfpublishing.bean.Comment;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.ui.ReplyActivity;
import com.dallerio.selfpublishing.ui.ReportActivity;
import com.dallerio.selfpublishing.ui.WebViewContentActivity;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Constructor arguments are also kept in the arguments bundle, so a fragment re-created by the
 * system through the empty constructor reads them back in onCreateView.
 */
@SuppressLint("ValidFragment")
public class ActionDetailFragment extends Fragment {
    public final static int UPDATE_COMMENT_DATA = 0;    //更新评论数据
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.comment_list)
    ListView commentList;
    @Bind(R.id.more_detail)
    TextView moreDetail;

    private BaseAdapter adapter;
    private String actionID;
    private List<Comment> comments;
    /**
     * Next page to request, starting at 1; it rises after each successful load and goes back to 1
     * when the list is rebuilt after a reply.
     */
    private int pageIndex = 1;
    private String infos;
    /**
     * Wrapper that indents paragraphs by two characters; it is used for the shortened preview and
     * for the full text sent to the detail screen, but short content is shown without it.
     */
    private String htmlHead = "<html><head><style>p{text-indent:2em;}</style></head><body>";
    private String htmlEnd = "</body></html>";

    //空构造函数，防止系统回收时出错
    public ActionDetailFragment() {
    }

    public ActionDetailFragment(String actionID, String infos) {
        this.actionID = actionID;
        this.infos = infos;
        Bundle bundle = new Bundle();
        bundle.putString("actionID", actionID);
        bundle.putString("infos", infos);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_detail, container, false);
        ButterKnife.bind(this, view);
        // Arguments win over the fields, which start null when the system re-creates the fragment
        // through the empty constructor.
        if (getArguments() != null) {
            actionID = getArguments().getString("actionID");
            infos = getArguments().getString("infos");
        }
        // Empty or null text hides the more-detail link and leaves the web view unloaded.
        if (TextUtils.isEmpty(infos)) {
            moreDetail.setVisibility(View.GONE);
        } else {
            // A 1500-character text is shown whole and the link is hidden; a 3000-character text
            // shows only its first 1200 characters, wrapped in htmlHead and htmlEnd, and keeps the
            // link to the full text.
            if (infos.length() < 2000) {      //小于2000字，直接显示全部内容
                webview.loadDataWithBaseURL(null, infos, "text/html", "UTF-8", null);
                moreDetail.setVisibility(View.GONE);
            } else {
                webview.loadDataWithBaseURL(null, htmlHead + infos.substring(0, 1200) + htmlEnd, "text/html", "UTF-8", null);
            }
        }
        // Comments are set up and loaded whether or not there is content.
        initCommentList();
        //加载评论
        initComment();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null; a SOAP callback that arrives later finds getView()
        // null and returns before touching them.
        ButterKnife.unbind(this);
    }

    /**
     * 设置评论列表
     */

    private void initCommentList() {
        //初始化评论
        comments = new ArrayList<>();
        // The adapter holds the same list object that initComment appends to and onActivityResult
        // clears, so each change needs only notifyDataSetChanged.
        adapter = new CommentListAdapter(getContext(), comments);
        commentList.setFocusable(false);
        commentList.setAdapter(adapter);
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击评论，进行回复
                Intent intent = new Intent(getContext(), ReplyActivity.class);
                // The tapped comment goes to the reply screen with type 1 and modeltype 3, and the
                // result comes back under UPDATE_COMMENT_DATA so the list can be reloaded.
                intent.putExtra("Comment", comments.get(position));
                intent.putExtra("type", 1);
                intent.putExtra("modeltype", 3);
                startActivityForResult(intent, UPDATE_COMMENT_DATA);
            }
        });
        //长按进行举报
        commentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setMessage("举报");
                alertDialog.setNegativeButton("取消", null);
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Reporting needs a non-empty stored UserID; without one only a toast is
                        // shown.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                            Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getContext(), ReportActivity.class);
                            intent.putExtra("relativeid", comments.get(position).getID());
                            intent.putExtra("modeltype", 3);
                            startActivity(intent);
                        }
                    }
                });
                alertDialog.show();
                // Returning true consumes the long press, so the item click that opens the reply
                // screen does not also fire.
                return true;
            }
        });
    }

    /**
     * 加载评论
     */
    private void initComment() {
        //当网络连接不可用时，直接返回
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("id", actionID);
        // pageIndex is advanced only when the page loads, so a failed call asks for the same page
        // again; the first load sends 1 and leaves 2.
        properties.put("pageIndex", pageIndex);
        properties.put("pageSize", 10);

        new SoapTask(getContext()) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                if (getView() == null) {    // the screen was left while loading
                    return;
                }
                Log.e("GetCommentList", String.valueOf(generalResult));
                // A null or unsuccessful result leaves both the list and pageIndex unchanged.
                if (generalResult != null && generalResult.isSuccess()) {
                    pageIndex++;
                    Gson gson = new Gson();
                    Type typeList = new TypeToken<List<Comment>>() {
                    }.getType();
                    List<Comment> commentList = gson.fromJson(generalResult.getContent(), typeList);
                    // pageIndex has already been raised, so 2 means the first page was just
                    // loaded. An empty first page stays silent, while an empty later page
                    // (pageIndex 3 or more) reports that nothing more is available.
                    if (pageIndex != 2 && commentList.size() == 0) {
                        Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    comments.addAll(commentList);
                    adapter.notifyDataSetChanged();
                }
                // This sits outside the success block, so it runs after failures too; commentList
                // here is the ListView field, because the local list of that name exists only
                // inside the block.
                ToolsUtil.setListViewHeightBasedOnChildren(commentList);
            }
        }.execute("GetCommentList", properties);
        System.gc();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                // The switch reads resultCode. When it is 0 and data is present, the comments are
                // dropped and fetched again from page 1, so a new reply shows up.
                case UPDATE_COMMENT_DATA:           //更新评论数据
                    pageIndex = 1;
                    comments.clear();
                    adapter.notifyDataSetChanged();
                    initComment();
                    break;
            }
        }
    }

    @OnClick({R.id.see_more, R.id.more_detail})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.see_more:      //查看更多
                initComment();
                break;
            case R.id.more_detail:
                intent = new Intent(getContext(), WebViewContentActivity.class);
                intent.putExtra("Title", "活动详情");
                // The full, unshortened text is wrapped and opened in a separate screen.
                intent.putExtra("content", htmlHead + infos + htmlEnd);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows one comment passed in the intent together with its replies, and lets a logged-in user post
 * a reply or report one. onCreate fills the header, wires the list, then loads replies with
 * GetReplyList. Posting goes through InsertReply and, on success, reloads the list. answerCmtID
 * and answerUserID are shared state: they start at the comment itself, a tap on a reply row
 * retargets them, and insertReply reads them when building the request.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.ReplyListAdapter;
import com.dallerio.selfpublishing.bean.Comment;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Reply;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论回复："Comment"，"type"（1 活动评论，2 众筹评论），"modeltype"（举报用）；回复成功返回结果码 0
 */
public class ReplyActivity extends AppCompatActivity {

    @Bind(R.id.comment_user)
    TextView commentUser;
    @Bind(R.id.comment_date)
    TextView commentDate;
    @Bind(R.id.comment_text)
    TextView commentText;
    @Bind(R.id.reply_list)
    ListView replyList;
    @Bind(R.id.reply_content)
    EditText replyContent;

    /**
     * Read from the intent in onCreate and used as the parent id both for loading and for posting
     * replies.
     */
    private Comment comment;
    /**
     * The backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private List<Reply> replies;
    private ReplyListAdapter adapter;
    //当前回复对象（默认为评论本身）
    private String answerCmtID;
    /**
     * The user being answered; it is set together with answerCmtID in each place that changes.
     */
    private String answerUserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.bind(this);
        comment = (Comment) getIntent().getSerializableExtra("Comment");
        answerCmtID = comment.getID();
        answerUserID = comment.getUserID();
        commentUser.setText(comment.getUserName());
        String date = comment.getCreateDate();
        // Shows the part before the first "T", two spaces, then the part between that "T" and the
        // last colon, which drops the seconds. For example, "dT12:30:45" becomes "d  12:30". A
        // null value or one without "T" shows an empty string.
        commentDate.setText(date == null || !date.contains("T") ? "" : date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
        // A null content is replaced by an empty string before ToolsUtil.getEmojiString processes
        // it.
        commentText.setText(ToolsUtil.getEmojiString(this, commentText, comment.getContent() == null ? "" : comment.getContent()));
        replies = new ArrayList<>();
        adapter = new ReplyListAdapter(this, replies);
        replyList.setAdapter(adapter);
        replyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //回复某条回复
                Reply reply = replies.get(position);
                // The choice sticks: later replies go to this row until another row is tapped,
                // even after a successful post.
                answerCmtID = reply.getID();
                answerUserID = reply.getUserID();
                replyContent.setHint("回复 " + reply.getUserName());
            }
        });
        replyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ReplyActivity.this);
                alertDialog.setMessage("举报");
                alertDialog.setNegativeButton("取消", null);
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                            Toast.makeText(ReplyActivity.this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(ReplyActivity.this, ReportActivity.class);
                            // position is final so the dialog callback can read it later; it
                            // indexes replies as they stand when the dialog is confirmed.
                            intent.putExtra("relativeid", replies.get(position).getID());
                            // The modeltype extra is forwarded unchanged, or 0 when the caller
                            // gave none.
                            intent.putExtra("modeltype", getIntent().getIntExtra("modeltype", 0));
                            startActivity(intent);
                        }
                    }
                });
                alertDialog.show();
                // Returning true consumes the long press, so the same press does not also trigger
                // the tap listener and retarget the reply.
                return true;
            }
        });
        initReplyList();
    }

    /**
     * 加载回复列表
     */
    private void initReplyList() {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", comment.getID());
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                if (generalResult != null && generalResult.isSuccess()) {
                    // The whole list is replaced rather than appended, so reloading after a post
                    // does not duplicate rows. On failure, the old rows stay.
                    replies.clear();
                    replies.addAll(new Gson().fromJson(generalResult.getContent(), new TypeToken<List<Reply>>() {
                    }.getType()));
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetReplyList", map);
    }

    @OnClick({R.id.return_icon, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                ToolsUtil.closeSoftInput(this);
                finish();
                break;
            case R.id.commit:
                String content = replyContent.getText().toString().trim();
                // Login is checked before content and connectivity, so an empty reply from a
                // logged-out user reports the login problem.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (!NetUtils.isNetConnected(this)) {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                } else {
                    insertReply(content);
                }
                break;
        }
    }

    /**
     * 发表回复
     */
    private void insertReply(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("relativeid", comment.getID());
        map.put("answercmtid", answerCmtID);
        map.put("answeruserid", answerUserID);
        map.put("content", content);
        map.put("type", getIntent().getIntExtra("type", 1));
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                // Success needs all three conditions: a non-null result, isSuccess, and content
                // exactly "1". A successful result with other content is treated as a failure.
                if (generalResult != null && generalResult.isSuccess() && "1".equals(generalResult.getContent())) {
                    Toast.makeText(ReplyActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    ToolsUtil.closeSoftInput(ReplyActivity.this);
                    replyContent.setText("");
                    //评论列表的回复数需要刷新
                    setResult(0, new Intent());
                    initReplyList();
                } else {
                    Log.e("InsertReply", String.valueOf(generalResult));
                    Toast.makeText(ReplyActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("InsertReply", map);
    }
}

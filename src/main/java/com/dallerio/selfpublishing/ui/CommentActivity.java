/*
 * Collects one piece of text and sends it either as a try-read report or as a comment, depending
 * on the "state" extra read in onCreate. onClick checks login, non-empty content and the network,
 * in that order. Then submit builds the service parameters and the result code and calls the
 * service asynchronously. The activity closes with that result code only when the service answers
 * with content "1"; any other answer keeps the screen open with a failure toast.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.fragment.CrowdFCommentFragment;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论（"state" 0，"actionID" 为 "relativetype" 3 活动 / 4 众筹的ID）或填写试读报告（"state" 1）
 */
public class CommentActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.comment_content)
    EditText commentContent;

    /**
     * 1 selects the report; any other value, including the default 0 when the extra is absent,
     * means a comment.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        state = getIntent().getIntExtra("state", 0);
        title.setText(state == 1 ? "填写试读报告" : "发表评论");
    }

    @OnClick({R.id.return_icon, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                ToolsUtil.closeSoftInput(this);
                finish();
                break;
            case R.id.commit:
                // Trimmed first, so input made only of spaces counts as empty.
                String content = commentContent.getText().toString().trim();
                // The stored UserID serves both as the login check here and as the userid
                // parameter in submit.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (!NetUtils.isNetConnected(this)) {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                } else {
                    // The keyboard is closed only on the path that actually submits.
                    ToolsUtil.closeSoftInput(this);
                    submit(content);
                }
                break;
        }
    }

    /**
     * 返回码：试读报告 3，众筹评论 0，活动评论 2
     */
    private void submit(String content) {
        Map<String, Object> map = new HashMap<>();
        String method;
        int resultCode;
        if (state == 1) {
            method = "InsertTryReadReport";
            map.put("id", getIntent().getStringExtra("actionID"));
            map.put("report", content);
            resultCode = ActionDetailActivity.UPDATE_ACTION_TRY_READ;
        } else {
            // A missing relativetype falls back to 3, and every value except 4 gets the
            // activity-detail result code, so 5 would also return UPDATE_ACTION_DETAIL.
            int relativetype = getIntent().getIntExtra("relativetype", 3);
            method = "InsertComment";
            map.put("relativeid", getIntent().getStringExtra("actionID"));
            map.put("relativetype", relativetype);
            map.put("content", content);
            resultCode = relativetype == 4 ? CrowdFCommentFragment.UPDATE_COMMENT : ActionDetailActivity.UPDATE_ACTION_DETAIL;
        }
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                // Success needs all three: a result, its success flag, and content exactly "1"; a
                // successful call whose content is "0" still counts as failure.
                if (generalResult != null && generalResult.isSuccess() && "1".equals(generalResult.getContent())) {
                    Toast.makeText(CommentActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    setResult(resultCode, new Intent());
                    finish();
                } else {
                    Log.e(method, String.valueOf(generalResult));
                    Toast.makeText(CommentActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(method, map);
    }
}

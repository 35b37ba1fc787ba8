/*
 * Collects an email address and sends a ResetPassword request through SoapTask. The request goes
 * out only after three checks pass: the field is non-empty, it matches LoginActivity.emailPattern,
 * and the network is up. The activity closes only when the server reports success. Otherwise a
 * toast explains the outcome and the form stays open for another try.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：通过邮箱重置
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    @Bind(R.id.email)
    EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.return_icon, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.submit:
                String emailStr = email.getText().toString().trim();
                // The checks run in order and stop at the first failure. An empty field reports
                // emptiness rather than a format error, and the network is checked only for a
                // well-formed address.
                if (TextUtils.isEmpty(emailStr)) {
                    Toast.makeText(this, "邮箱名不能为空", Toast.LENGTH_SHORT).show();
                } else if (!ToolsUtil.checkPattern(LoginActivity.emailPattern, emailStr)) {
                    Toast.makeText(this, "您输入的格式有误，请输入正确的邮箱号。", Toast.LENGTH_SHORT).show();
                } else if (!NetUtils.isNetConnected(this)) {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                } else {
                    initResetPassword(emailStr);
                }
                break;
        }
    }

    /**
     * 发送重置密码邮件
     */
    private void initResetPassword(String email) {
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                // Success shows a toast saying the mail was sent and then closes the screen.
                if (result != null && result.isSuccess()) {
                    Toast.makeText(ForgetPasswordActivity.this, "重置密码邮件已发送，请查收邮箱", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result != null && "3".equals(result.getContent())) {
                    Toast.makeText(ForgetPasswordActivity.this, "邮箱不存在", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("ResetPassword", map);
    }
}

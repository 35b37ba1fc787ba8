/*
 * Collects an email, a nickname and a password typed twice, and validates them in a fixed order.
 * If all checks pass, it sends them to the Register operation through a SoapTask. Each check shows
 * a toast and stops at the first failure, so one tap produces one message. The server reply
 * decides whether the screen closes or reports that the address is taken.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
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
 * 邮箱注册
 */
public class RegisterActivity extends AppCompatActivity {

    @Bind(R.id.email)
    EditText email;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.repeat_pwd)
    EditText repeatPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.return_icon, R.id.register_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.register_btn:
                // All four inputs are trimmed before checking, so leading or trailing spaces
                // neither count toward lengths nor make the two passwords differ.
                String emailStr = email.getText().toString().trim();
                String nameStr = name.getText().toString().trim();
                String passStr = newPwd.getText().toString().trim();
                String repeatStr = repeatPwd.getText().toString().trim();
                if (TextUtils.isEmpty(emailStr)) {
                    Toast.makeText(this, "邮箱名不能为空", Toast.LENGTH_SHORT).show();
                } else if (!ToolsUtil.checkPattern(LoginActivity.emailPattern, emailStr)) {
                    Toast.makeText(this, "您输入的格式有误，请输入正确的邮箱号。", Toast.LENGTH_SHORT).show();
                } else if (nameStr.length() < 2 || nameStr.length() > 10) {
                    Toast.makeText(this, "昵称的长度应为2到10", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(passStr)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (passStr.length() < 6 || passStr.length() > 25) {
                    Toast.makeText(this, "您输入的密码长度有误，请输入6-25个字符", Toast.LENGTH_SHORT).show();
                } else if (!passStr.equals(repeatStr)) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else if (!NetUtils.isNetConnected(this)) {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                } else {
                    // The password goes through ToolsUtil.GetMD5Code first, and only that returned
                    // value is put in the request map.
                    initRegister(emailStr, nameStr, ToolsUtil.GetMD5Code(passStr));
                }
                break;
        }
    }

    /**
     * 注册
     */
    private void initRegister(String email, String name, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("name", name);
        map.put("password", password);
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                if (result != null && result.isSuccess()) {
                    Log.e("Register", result.toString());
                    Toast.makeText(RegisterActivity.this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result != null && "2".equals(result.getContent())) {
                    Toast.makeText(RegisterActivity.this, "该邮箱已被注册", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("Register", map);
    }
}

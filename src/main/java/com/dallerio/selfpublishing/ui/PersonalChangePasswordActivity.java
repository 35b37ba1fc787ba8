/*
 * Lets a signed-in user change the login password. Pressing save validates the three inputs in
 * order and hashes the old and new passwords with ToolsUtil.GetMD5Code. It hands them to
 * initLoginPasswordEdit, which checks the network and the stored UserID before calling
 * LoginPasswordEdit. On success the stored data is cleared and CHANGE_PASSWORD is returned as the
 * result code, which PersonalCenterActivity turns into a logout.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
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
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改密码
 */
public class PersonalChangePasswordActivity extends AppCompatActivity {

    @Bind(R.id.old_pwd)
    EditText oldPwd;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.repeat_pwd)
    EditText repeatPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_change_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.return_icon, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Inputs are trimmed, so surrounding spaces are neither checked nor sent.
                String old = oldPwd.getText().toString().trim();
                String newpwd = newPwd.getText().toString().trim();
                String repeat = repeatPwd.getText().toString().trim();
                // Checks run in a fixed order and only the first failure is shown: empty fields,
                // then mismatch, then length.
                if (TextUtils.isEmpty(old) || TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(repeat))
                    Toast.makeText(this,"不能为空",Toast.LENGTH_SHORT).show();
                else {
                    if (!newpwd.equals(repeat)) {
                        Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    } else {
                        // Length is counted after trimming and only for the new password: 5
                        // characters is rejected, 6 through 25 pass, and 26 is rejected.
                        if (newpwd.length() < 6 || newpwd.length() > 25) {
                            Toast.makeText(this, "您输入的密度长度有误，请输入6-25个字符", Toast.LENGTH_SHORT).show();
                        } else {
                            initLoginPasswordEdit(ToolsUtil.GetMD5Code(old),ToolsUtil.GetMD5Code(newpwd));
                        }
                    }
                }
                break;
            case R.id.return_icon:
                finish();
                break;
        }
    }

    /**
     * Takes values that are already hashed; returns with a toast, without sending anything, when
     * offline or when no UserID is stored.
     */
    private void initLoginPasswordEdit(String oldpwd, String newpwd) {
        if (!NetUtils.isNetConnected(this)){
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID")))
        {
            Toast.makeText(this,"未登录账号，请先登录！",Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("oldpwd",oldpwd);
        map.put("newpwd",newpwd);
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));

        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("LoginPasswordEdit", String.valueOf(generalResult));
                // Success logs the user out locally. Otherwise a content of -1 means the old
                // password did not match, and any other failure, including a null result, shows a
                // generic error.
                if (generalResult != null && generalResult.isSuccess()) {
                    Toast.makeText(PersonalChangePasswordActivity.this,"修改登录密码成功",Toast.LENGTH_SHORT).show();
                    SharedPreferencesUtils.clearShareData();
                    // The intent only carries the result; PersonalCenterActivity reacts to the
                    // CHANGE_PASSWORD result code.
                    setResult(PersonalCenterActivity.CHANGE_PASSWORD, new Intent(PersonalChangePasswordActivity.this,PersonalCenterActivity.class));
                    finish();
                } else {
                    if (generalResult != null && "-1".equals(generalResult.getContent())) {
                        Toast.makeText(PersonalChangePasswordActivity.this,"原密码不正确",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PersonalChangePasswordActivity.this,"接口内部错误",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute("LoginPasswordEdit", map);
    }

}

/*
 * Lets a user sign in with an email and password and reports the outcome to the screen that opened
 * it. onClick validates the input on the main thread, hashes the password with MD5 and starts
 * LoginTask. LoginTask shows a progress dialog, calls the "Login" service off the main thread and
 * parses the JSON reply with Gson. On success the user's ID, email and password from the reply are
 * saved in shared preferences, and the activity finishes with
 * MePageFragment.CHANGE_USER_STATE_LOGIN as its result code.
 */
package com.dallerio.selfpublishing.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.User;
import com.dallerio.selfpublishing.fragment.MePageFragment;
import com.dallerio.selfpublishing.service.SoapObjectRequestService;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    @Bind(R.id.login_user)
    EditText loginUser;
    @Bind(R.id.login_pass)
    EditText loginPass;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.register_in)
    TextView registerIn;
    @Bind(R.id.forget_password)
    TextView forgetPassword;

    /**
     * The character classes allow only lowercase letters and digits, so an address typed with
     * capitals is rejected before any request is made.
     */
    static String emailPattern = "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$";
    String passwordPattern = "(?!^(\\d+|[a-zA-Z]+|[~!@#$%^&*?]+)$)^[\\w~!@#$%\\^&*?]{6,25}+$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.return_icon, R.id.login_btn, R.id.register_in, R.id.forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                LoginActivity.this.finish();
                break;
            case R.id.forget_password:
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.register_in:
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_btn:
                String emailStr = loginUser.getText().toString().trim();
                String passStr = loginPass.getText().toString().trim();

                // Only the first failing check gets a toast: empty email, bad email format, empty
                // password, then a length outside 6 to 25.
                if(TextUtils.isEmpty(emailStr)){
                    Toast.makeText(LoginActivity.this,"邮箱名不能为空", Toast.LENGTH_SHORT).show();
                }else if(!ToolsUtil.checkPattern(emailPattern,emailStr)){
                    Toast.makeText(LoginActivity.this,"您输入的格式有误，请输入正确的邮箱号。", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(passStr)){
                    Toast.makeText(LoginActivity.this,"密码不能为空", Toast.LENGTH_SHORT).show();
                }else if(passStr.length() <6 || passStr.length()>25){
                    Toast.makeText(LoginActivity.this,"您输入的密度长度有误，请输入6-25个字符", Toast.LENGTH_SHORT).show();
                }else{
                    // After this line passStr holds the MD5 digest, which is what goes to the
                    // server as "password".
                    passStr = ToolsUtil.GetMD5Code(passStr); //----加密
                    if(NetUtils.isNetConnected(LoginActivity.this)){
                        new LoginTask().execute(emailStr,passStr);
                    }else{
                        Toast.makeText(LoginActivity.this,"网络连接不可用", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Inner non-static class, so it reaches LoginActivity.this for the dialog and for setResult
     * and finish.
     */
    private class LoginTask extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;
        SoapObjectRequestService soapObjectRequestService;

        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(LoginActivity.this, "", "登录中");
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; the whole reply comes back as a single string for
            // onPostExecute to parse.
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("UserName", params[0]);
            map.put("password", params[1]);
            return soapObjectRequestService.soapGetResponseData("Login", map);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Login", result);
            Gson gson = new Gson();
            // The reply is parsed once as a GeneralResult; on success its content string is parsed
            // a second time as a User.
            GeneralResult generalResult = gson.fromJson(result, GeneralResult.class);
            if (generalResult.isSuccess()) {
                Toast.makeText(getApplication(), "登录成功", Toast.LENGTH_SHORT).show();
                User user  = gson.fromJson(generalResult.getContent(), User.class);

                Log.e("userID",user.getID());
                SharedPreferencesUtils.putShareData("UserID", user.getID());
                SharedPreferencesUtils.putShareData("Email", user.getEmail());
                SharedPreferencesUtils.putShareData("Password", user.getPassword());

                Intent intent = new Intent(LoginActivity.this,MePageFragment.class);
                // The intent carries no extras; the result code alone tells the caller that the
                // login state changed.
                LoginActivity.this.setResult(MePageFragment.CHANGE_USER_STATE_LOGIN,intent);
                LoginActivity.this.finish();

            } else {
                // On failure the content holds a status code from "0" to "4", each mapped to its
                // own message; any other value shows no toast.
                if (generalResult.getContent().equals("0")) {
                    Toast.makeText(getApplication(), "邮箱或密码为空", Toast.LENGTH_SHORT).show();
                } else if (generalResult.getContent().equals("1")) {
                    Toast.makeText(getApplication(), "密码错误", Toast.LENGTH_SHORT).show();
                } else if (generalResult.getContent().equals("2")) {
                    Toast.makeText(getApplication(), "您的账号因违反网站规定，已被停用。如有疑惑请致电平台管理员：000-00000000", Toast.LENGTH_SHORT).show();
                } else if (generalResult.getContent().equals("3")) {
                    Toast.makeText(getApplication(), "邮箱不存在", Toast.LENGTH_SHORT).show();
                } else if (generalResult.getContent().equals("4")) {
                    Toast.makeText(getApplication(), "您的账号未激活，请24小时之内进入邮箱进行激活", Toast.LENGTH_SHORT).show();
                }
            }
            // The progress dialog is closed only after the result has been handled, in both the
            // success and failure paths.
            dialog.cancel();
        }
    }
}

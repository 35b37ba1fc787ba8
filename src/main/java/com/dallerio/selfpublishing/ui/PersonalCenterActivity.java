/*
 * Shows the signed-in user's profile and links to the editing, password, address and logout
 * screens. onCreate binds the views and starts a GetInfo request keyed by the stored UserID. Its
 * callback parses the JSON into user, fills the views through initUserInfo and pushes the same
 * User to MePageFragment's handler. onActivityResult either refetches the profile or passes a
 * logout result up and finishes.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.User;
import com.dallerio.selfpublishing.fragment.MePageFragment;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends AppCompatActivity {

    /**
     * Passed as request codes when child screens start, but onActivityResult matches them against
     * the result code, so a child must set one of these values as its result code to be handled.
     */
    public static final int RELOAD_USER_INFO = 1;
    public static final int CHANGE_PASSWORD = 2;

    @Bind(R.id.cover)
    CircleImageView cover;
    @Bind(R.id.detail_little)
    TextView detailLittle;
    @Bind(R.id.email)
    TextView email;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.detail)
    TextView detail;

    /**
     * Null until GetInfo succeeds; while it is null the edit button does nothing.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding must come before initGetInfo, because its callback writes into the bound views.
        ButterKnife.bind(this);
        initGetInfo();
    }

    @OnClick({R.id.return_icon, R.id.pwd_manage, R.id.edit_info, R.id.logout_account,R.id.address_manage})
    public void onClick(View view) {
        Intent intent = null;
        // Only the address branch leaves intent set for the shared startActivity below; the other
        // branches start their screen, finish or show the dialog themselves.
        switch (view.getId()) {
            case R.id.return_icon:
                this.finish();
                break;
            case R.id.edit_info:
                if (user != null) {
                    Intent intent1 = new Intent(this, EditPersonalInfoActivity.class);
                    intent1.putExtra("User", user);
                    startActivityForResult(intent1, RELOAD_USER_INFO);
                }
                break;
            case R.id.pwd_manage:
                Intent intent2 = new Intent(this, PersonalChangePasswordActivity.class);
                startActivityForResult(intent2, CHANGE_PASSWORD);
                break;
            case R.id.logout_account:
                alertLogout();
                break;
            case R.id.address_manage:
                intent = new Intent(this, AddressManagementActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Called only after user has been parsed; each null text field is shown as an empty string.
     */
    private void initUserInfo() {
        ImageLoader.getInstance().displayImage(Constants.SERVER+ user.getAvator(), cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
        detailLittle.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
        email.setText(user.getEmail() == null ? "" : user.getEmail());
        // The phone number is masked: in 13812345678 the first group captures 138, the next four
        // digits are dropped and the second group captures 5678, giving 138****5678; a value with
        // fewer than eleven consecutive digits is shown unchanged.
        phone.setText(user.getTelephone() == null ? "" : user.getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        username.setText(user.getRealName() == null ? "" : user.getRealName());
        detail.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
        // Gender 0, 1 and 2 map to the three labels; any other value leaves the sex view's
        // previous text in place.
        if (user.getGender() == 0) {
            sex.setText("女");
        } else if (user.getGender() == 1) {
            sex.setText("男");
        } else if (user.getGender() == 2) {
            sex.setText("未填写");
        }
        // Keeps the text before the first 'T'; a non-null birthday without a 'T' makes indexOf
        // return -1 and substring throw.
        birthday.setText(user.getBirthday() == null ? "" : user.getBirthday().substring(0,user.getBirthday().indexOf("T")));
        detail.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
    }

    /**
     * The negative button only closes the dialog; the positive one performs the logout.
     */
    private void alertLogout() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("是否确定退出");
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the stored login data, then returns CHANGE_USER_STATE_LOGOUT with
                // logoutState 0 to the caller and closes this screen.
                SharedPreferencesUtils.clearShareData();
                Intent intent = new Intent(PersonalCenterActivity.this, MePageFragment.class);
                intent.putExtra("logoutState", 0);
                setResult(MePageFragment.CHANGE_USER_STATE_LOGOUT, intent);
                finish();
            }
        });
        alertDialog.show();
    }

    private void initGetInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        // The request goes through SoapTask under the method name GetInfo; on a null, failed or
        // empty result nothing on screen changes.
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("GetInfo", String.valueOf(generalResult));
                if (generalResult != null && generalResult.isSuccess() && generalResult.getContent() != null) {
                    Gson gson = new Gson();
                    user = gson.fromJson(generalResult.getContent(), User.class);
                    initUserInfo();
                    Message msg = new Message();
                    msg.what = MePageFragment.RELOAD_USER_INFO;
                    msg.obj = user;
                    // Sends the parsed User to MePageFragment so its copy of the user matches this
                    // screen.
                    MePageFragment.getInstance().handler.sendMessage(msg);
                }
            }
        }.execute("GetInfo", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RELOAD_USER_INFO refetches the profile when a network is available. CHANGE_PASSWORD is
        // set by PersonalChangePasswordActivity after it clears the stored data; it forwards a
        // logout result with logoutState CHANGE_USER_STATE_LOGIN and closes this screen too.
        switch (resultCode) {
            case RELOAD_USER_INFO:
                if (NetUtils.isNetConnected(this))
                    initGetInfo();
                else
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                break;
            case CHANGE_PASSWORD:
                Intent intent = new Intent(this, MePageFragment.class);
                intent.putExtra("logoutState", MePageFragment.CHANGE_USER_STATE_LOGIN);
                setResult(MePageFragment.CHANGE_USER_STATE_LOGOUT, intent);
                finish();
                break;
        }
    }
}

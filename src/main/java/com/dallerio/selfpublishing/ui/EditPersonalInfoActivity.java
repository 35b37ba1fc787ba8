/*
 * Shows a profile form filled from the User passed in the "User" extra, lets the user pick a
 * birthday in a date dialog, and sends the edited values as an EditUserInfo request through
 * SoapTask. Save first checks the phone format and then the network, and sends nothing if either
 * check fails. On success the activity sets PersonalCenterActivity.RELOAD_USER_INFO as its result
 * code and closes. On failure it shows a toast and stays open so the user can retry. The views are
 * bound by ButterKnife, so binding must come before any of them is filled.
 */
package com.dallerio.selfpublishing.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.User;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人资料；保存成功返回 PersonalCenterActivity.RELOAD_USER_INFO
 */
public class EditPersonalInfoActivity extends AppCompatActivity {

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.male)
    RadioButton male;
    @Bind(R.id.female)
    RadioButton female;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.detail)
    EditText detail;

    /**
     * Matches exactly eleven digits with nothing else. An empty phone never reaches this check at
     * save time.
     */
    private String phonePattern = "^\\d{11}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
        ButterKnife.bind(this);

        // The caller must supply a User under this key, because nothing here handles it being
        // absent.
        User user = (User) getIntent().getSerializableExtra("User");
        username.setText(user.getRealName() == null ? "" : user.getRealName());
        // Gender 1 checks male and 0 checks female. Any other value, such as 2, leaves both
        // unchecked, and saving then sends 2 again.
        if (user.getGender() == 1) {
            male.setChecked(true);
        } else if (user.getGender() == 0) {
            female.setChecked(true);
        }
        // Only the text before the first 'T' is shown, so "1990-05-01T00:00:00" becomes
        // "1990-05-01". A non-null birthday is therefore expected to contain a 'T'.
        birthday.setText(user.getBirthday() == null ? "" : user.getBirthday().substring(0, user.getBirthday().indexOf("T")));
        phone.setText(user.getTelephone() == null ? "" : user.getTelephone());
        detail.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
    }

    @OnClick({R.id.return_icon, R.id.birthday, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.birthday:
                showDatePickerDialog();
                break;
            case R.id.save:
                String phoneStr = phone.getText().toString().trim();
                // An empty phone is allowed, and only a non-empty one must match phonePattern. ""
                // passes, while "138" is rejected with a toast.
                if (!TextUtils.isEmpty(phoneStr) && !ToolsUtil.checkPattern(phonePattern, phoneStr)) {
                    Toast.makeText(this, "手机号应为11位数字", Toast.LENGTH_SHORT).show();
                } else if (!NetUtils.isNetConnected(this)) {
                    Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                } else {
                    // 0 女, 1 男, 2 未填写
                    int gender = male.isChecked() ? 1 : female.isChecked() ? 0 : 2;
                    // The birthday is sent exactly as displayed, either the trimmed server date or
                    // the picker's yyyy-MM-dd text, and it is not trimmed. The phone was already
                    // trimmed above.
                    initEditUserInfo(username.getText().toString().trim(), gender, birthday.getText().toString(),
                            phoneStr, detail.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 选择出生日期
     */
    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date, not on the birthday currently shown.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The callback's month is 0-based, so 1 is added, and month and day are
                        // padded to two digits. For example, year 1990, monthOfYear 4 and day 7
                        // give "1990-05-07".
                        birthday.setText(year + "-"
                                + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-"
                                + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("选择生日");
        datePickerDialog.show();
    }

    /**
     * 修改个人资料
     */
    private void initEditUserInfo(String realName, int gender, String birthday, String telephone, String introduction) {
        // The user id comes from shared preferences under "UserID", not from the User extra.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        map.put("realname", realName);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("telephone", telephone);
        map.put("introduction", introduction);
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                // A null result is handled the same way as an unsuccessful one.
                if (result != null && result.isSuccess()) {
                    Toast.makeText(EditPersonalInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // RELOAD_USER_INFO travels as the result code. The intent itself carries no
                    // extras.
                    setResult(PersonalCenterActivity.RELOAD_USER_INFO, new Intent(EditPersonalInfoActivity.this, PersonalCenterActivity.class));
                    finish();
                } else {
                    Toast.makeText(EditPersonalInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("EditUserInfo", map);
    }
}

/*
 * Shows a summary of one event passed in the launching Intent and collects an enrollment form with
 * name, phone, sex and birthday. onCreate binds the views, reads the Action extra and fills the
 * summary. onClick sends the back, date-picker and submit taps to their handlers by view id. The
 * date picker stores the chosen date in the birthday field, and the submit branch checks it with
 * the name and phone before initInsertEnroll sends an "InsertEnroll" SOAP request in the
 * background. On success the screen sets a result code for ActionDetailActivity and closes.
 */
package com.dallerio.selfpublishing.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ActionApplyActivity extends AppCompatActivity {
    @Bind(R.id.cover)
    ImageView cover;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.organizers)
    TextView organizers;
    @Bind(R.id.place)
    TextView place;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.browse)
    TextView browse;
    @Bind(R.id.like)
    TextView like;
    @Bind(R.id.apply)
    TextView apply;
    @Bind(R.id.male)
    RadioButton male;
    @Bind(R.id.female)
    RadioButton female;
    @Bind(R.id.year)
    TextView yearTV;
    @Bind(R.id.month)
    TextView monthTV;
    @Bind(R.id.day)
    TextView dayTV;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.phone)
    EditText phone;
    /**
     * Read from the "ActionDetail" extra in onCreate; supplies both the displayed summary and the
     * id sent with the enrollment.
     */
    private Action action;
    /**
     * Captured once at creation, so the date picker always opens on the day the screen was
     * created.
     */
    private Calendar calendar;
    /**
     * Stays null until a date is picked in the dialog; the submit check treats null as empty and
     * rejects the form.
     */
    private String birthday;
    /**
     * Accepts exactly eleven digits and nothing else: "12345678901" passes, while ten digits or a
     * leading plus sign fail.
     */
    private String phonePattern = "^\\d{11}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_apply);
        // Must follow setContentView so that the bound views exist when they are looked up.
        ButterKnife.bind(this);
        calendar = Calendar.getInstance();
        action = (Action) getIntent().getSerializableExtra("ActionDetail");
        // Must come after action is read, because every line of the summary reads from it.
        initActionDetailsData();
    }

    @OnClick({R.id.return_icon, R.id.birthday_layout, R.id.apply_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                // 收回软键盘
                ToolsUtil.closeSoftInput(ActionApplyActivity.this);
                finish();
                break;
            case R.id.birthday_layout:
                showDatePickerDialog();
                break;
            case R.id.apply_btn:
                // Both inputs are trimmed, so text made only of spaces counts as empty.
                String name = username.getText().toString().trim();
                String mobile = phone.getText().toString().trim();
                // Checks run in a fixed order: empty fields first, then name length, then phone
                // format, and only the first failure is shown.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)
                        || TextUtils.isEmpty(birthday)) {
                    Toast.makeText(ActionApplyActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                } else if (name.length() < 2 || name.length() > 10) {
                    Toast.makeText(ActionApplyActivity.this, "姓名的长度应为2到10", Toast.LENGTH_SHORT)
                            .show();
                } else if (!ToolsUtil.checkPattern(phonePattern, mobile)) {
                    Toast.makeText(ActionApplyActivity.this, "手机号应为11位数字", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Sex is 1 only when male is checked; a female choice or no choice at all
                    // sends 0.
                    int sex = male.isChecked() ? 1 : 0;
                    initInsertEnroll(birthday, sex, mobile, name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 活动详情界面的数据
     */
    private void initActionDetailsData() {
        title.setText(action.getName());
        // Keeps only the text before the first "T" of each timestamp, so a value in the form
        // dateTtime shows just its date part, and the two dates are joined by a fixed separator.
        time.setText(action.getStartDate().substring(0, action.getStartDate().indexOf("T")) + "至"
                + action.getEndDate().substring(0, action.getEndDate().indexOf("T")));
        organizers.setText(action.getInitiator());
        // Falls back to the fixed nationwide label when area and address together give empty text.
        place.setText(
                TextUtils.isEmpty(action.getArea() + action.getAddress()) ? "全国"
                        : action.getArea() + action.getAddress());
        // Shows the audit name unless the type is the fixed online-enrollment label and the audit
        // name is the fixed not-started label; in that case it shows the fixed enrolling label.
        if (!action.getTypeName().equals("在线报名") || !action.getAuditName().equals("未开始")) {
            state.setText(action.getAuditName());
        } else {
            state.setText("报名中");
        }
        // Appending an empty string turns the counts into text, so setText does not treat them as
        // resource ids.
        browse.setText(action.getSkimCount() + "");
        like.setText(action.getSupportCount() + "");
        apply.setText(action.getEnrollCount() + "");
        // The cover path is joined to Constants.SERVER to form the full image address.
        ImageLoader.getInstance().displayImage(
                Constants.SERVER + action.getCoverPath(), cover,
                ToolsUtil.getDisplayImageOptions());
    }

    /**
     * 选择出生日期
     */
    private void showDatePickerDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        yearTV.setText(year + "");
                        // monthOfYear counts from zero, so one is added before padding: 8 shows
                        // "09" and 11 shows "12".
                        monthTV.setText((monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1)
                                : (monthOfYear + 1)) + "");
                        // Days below 10 get a leading zero, so 5 shows "05" and 15 shows "15".
                        dayTV.setText((dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + "");
                        // Builds year-month-day text with the same padding as the labels:
                        // monthOfYear 4 and dayOfMonth 7 give "-05-07" after the year.
                        birthday = year + "-"
                                + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1)
                                : (monthOfYear + 1)) + "-"
                                + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("选择生日");
        datePickerDialog.show();
    }

    /**
     * 活动报名
     */
    private void initInsertEnroll(String birthday, int sex, String mobile, String name) {
        // With no network the method shows a message and returns, so no request is built or sent.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The map keys are the parameter names of the InsertEnroll call.
        Map<String, Object> actionApplyMap = new HashMap<String, Object>();
        actionApplyMap.put("id", action.getID());
        actionApplyMap.put("birthday", birthday);
        actionApplyMap.put("sex", sex);
        actionApplyMap.put("mobile", mobile);
        actionApplyMap.put("name", name);
        // The user id comes from shared preferences under the key "UserID".
        actionApplyMap.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        SoapTask actionApplyTask = new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult actionApplyResult) {
                super.onPostExecute(actionApplyResult);
                Log.e("InsertEnroll", String.valueOf(actionApplyResult));
                // A null result counts as failure, the same as a result that reports no success.
                if (actionApplyResult != null && actionApplyResult.isSuccess()) {
                    Toast.makeText(ActionApplyActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                    // Returns ActionDetailActivity.APPLY_ADD_COUNT as the result code before
                    // closing, so the calling screen can tell that an enrollment succeeded.
                    ActionApplyActivity.this.setResult(ActionDetailActivity.APPLY_ADD_COUNT, new Intent(ActionApplyActivity.this, ActionDetailActivity.class));
                    finish();
                } else {
                    Toast.makeText(ActionApplyActivity.this, "报名失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Runs in the background; the result is handled in onPostExecute above.
        actionApplyTask.execute("InsertEnroll", actionApplyMap);
    }
}

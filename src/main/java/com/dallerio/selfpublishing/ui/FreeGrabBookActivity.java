/*
 * Shows a free book-grab event passed in by the caller and collects a name, phone number, picked
 * region and street address to sign up for it. onCreate reads the Action from the intent extra
 * "ActionDetail" and fills the header views from it. The region dialog stores areaCode and
 * choiceAddress, which the submit handler checks before sending. A valid submit passes a network
 * check, then goes out as a SoapTask call named "InsertFreeBook"; on success the activity sets a
 * result code and closes.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dallerio.selfpublishing.view.CityPicker;

import java.util.HashMap;
import java.util.Map;

public class FreeGrabBookActivity extends AppCompatActivity {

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
    @Bind(R.id.province)
    TextView province;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.address)
    EditText address;

    /**
     * Set once in onCreate from the intent extra. Both the detail display and the request's "id"
     * read it, so a missing extra leaves it null.
     */
    private Action action;
    /**
     * Both this and choiceAddress stay null until the region dialog is confirmed, and submit
     * refuses to send while either is empty.
     */
    private String areaCode;
    private String choiceAddress;//获取 选择的地址
    /**
     * Accepts exactly eleven digits and nothing else: eleven digits pass, while ten digits or a
     * leading plus sign fail.
     */
    private String phonePattern = "^\\d{11}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_grab_book);
        ButterKnife.bind(this);
        action = (Action) getIntent().getSerializableExtra("ActionDetail");
        initActionDetailsData();
    }

    @OnClick({R.id.return_icon, R.id.address_layout, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                ToolsUtil.closeSoftInput(this); //点击返回按钮时关闭软键盘
                finish();
                break;
            case R.id.address_layout:
                showCityPickerDialog();
                break;
            case R.id.submit:
                String usernameStr = username.getText().toString().trim();
                String phoneStr = phone.getText().toString().trim();
                String addressStr = address.getText().toString().trim();

                // Checks run in a fixed order and only the first failure is shown: any empty field
                // or unpicked region, then name length, then phone format.
                if (!TextUtils.isEmpty(usernameStr) && !TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(choiceAddress) && !TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(addressStr)) {
                    // Length is counted after trimming, so "  ab  " counts as 2 and passes.
                    if (usernameStr.length() >= 2 && usernameStr.length() <= 10) {
                        if (ToolsUtil.checkPattern(phonePattern, phoneStr)) {
                            initInsertFreeBook(usernameStr, phoneStr, areaCode, choiceAddress, addressStr);
                        } else {
                            Toast.makeText(FreeGrabBookActivity.this, "手机号应为11位数字", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FreeGrabBookActivity.this, "真实姓名的长度应为2到10", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FreeGrabBookActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void showCityPickerDialog() {
        //修改地址
        AlertDialog.Builder builder = new AlertDialog.Builder(FreeGrabBookActivity.this);
        builder.setMessage("选择地区");
        // A new CityPicker is inflated each time the dialog opens. Its selections are read only
        // when the positive button is pressed, so cancelling leaves the earlier areaCode,
        // choiceAddress and labels untouched.
        final CityPicker cityView = (CityPicker) LayoutInflater.from(FreeGrabBookActivity.this).inflate(R.layout.address_picker, null);
        builder.setView(cityView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the picker returns no code, a fixed fallback code is stored so that
                // submit's emptiness check still passes. choiceAddress gets no such fallback.
                areaCode = cityView.getCity_code_string() == null ? "110226" : cityView.getCity_code_string();//获取 选择的地址编号
                choiceAddress = cityView.getCity_string();//获取 选择的地址
                province.setText(cityView.getProvinceString());
                city.setText(cityView.getCityString());
                area.setText(cityView.getCountyString());
            }
        });
        builder.create().show();
    }

    private void initActionDetailsData() {
        title.setText(action.getName());
        // Each date is cut at its first "T", keeping only the part before it, e.g. "aaaTbbb"
        // becomes "aaa". The two parts are joined by the 至 separator.
        time.setText(action.getStartDate().substring(0, action.getStartDate().indexOf("T")) + "至" + action.getEndDate().substring(0, action.getEndDate().indexOf("T")));
        organizers.setText(action.getInitiator());
        // Area and address are joined; only when the joined text is empty does the label fall back
        // to the 全国 text.
        place.setText((TextUtils.isEmpty(action.getArea() + action.getAddress()) == true ? "全国" : action.getArea() + action.getAddress()));
        state.setText(action.getAuditName());
        browse.setText(action.getSkimCount() + "");
        like.setText(action.getSupportCount() + "");
        apply.setText(action.getEnrollCount() + "");
        // The image URL is Constants.SERVER followed by the action's cover path. ImageLoader loads
        // it into the cover view asynchronously with the shared display options.
        ImageLoader.getInstance().displayImage(Constants.SERVER + action.getCoverPath(), cover, ToolsUtil.getDisplayImageOptions());
    }

    private void initInsertFreeBook(String name, String mobile, String code, String area, String address) {
        // Without a connection only a toast is shown and nothing is sent; the form keeps its
        // contents.
        if (!NetUtils.isNetConnected(FreeGrabBookActivity.this)) {
            Toast.makeText(FreeGrabBookActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", name);
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("area", area);
            map.put("address", address);
            map.put("id", action.getID());
            // The user id comes from shared preferences under "UserID", the key LoginActivity
            // writes after a successful login.
            map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
            Log.e("name", "name_" + name + "mobile_" + mobile + "code_" + code + "area_" + area + "address_" + address + "id_" + action.getID() + "userid_" + SharedPreferencesUtils.getShareData("UserID"));
            new SoapTask(FreeGrabBookActivity.this) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    Log.e("InsertFreeBook", String.valueOf(generalResult));
                    // A null result is handled the same way as a failure reply: both show the
                    // failure toast and keep the form open for another try.
                    if(generalResult != null && generalResult.isSuccess()){
                        Toast.makeText(FreeGrabBookActivity.this, "免费抢书成功", Toast.LENGTH_SHORT).show();
                        // Hands ActionDetailActivity.RELOAD_CURRENT_STATE back as the result code
                        // before finishing, so the activity that opened this one can tell the
                        // sign-up went through.
                        setResult(ActionDetailActivity.RELOAD_CURRENT_STATE, new Intent(FreeGrabBookActivity.this, ActionDetailActivity.class));
                        FreeGrabBookActivity.this.finish();
                    }else{
                        Toast.makeText(FreeGrabBookActivity.this, "免费抢书失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("InsertFreeBook", map);
        }
    }
}

/*
 * Form for adding or editing a delivery address. onCreate reads the intent extras: "titleName" for
 * the header and "type", where 0 means add and 1 means edit with a serialized Address prefilled
 * into the fields. The area is not typed but chosen in a city picker dialog, which also sets the
 * hidden areaCode that is sent with the form. Save checks each field in turn, then calls one of
 * two SOAP requests depending on type. The reply's content code picks the toast and, on success,
 * returns result code 1 and closes the screen.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Address;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CityPicker;

import java.util.HashMap;
import java.util.Map;

public class AddressInfoActivity extends AppCompatActivity {
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.consignee)
    EditText consignee;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.street)
    EditText street;

    /**
     * Filled either from the address being edited or from the picker; it is sent as "addresscode"
     * and is not shown on screen.
     */
    private String areaCode;//区域编码

    //正则表达式
    private String phonePattern = "^\\d{11}$";

    /**
     * Read once in onCreate with a default of 0, so an intent without "type" opens in add mode;
     * any value other than 0 or 1 makes save do nothing after validation.
     */
    private int type;//区分进入本界面的入口

    /**
     * Set only when type is 1; the edit request takes its id and current default flag from it.
     */
    private Address address;//地址列表中本条地址的信息对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("titleName"));

        // Only the edit entry point prefills the form; in add mode the fields keep their layout
        // text.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            address = (Address) getIntent().getSerializableExtra("address");
            //初始化地址信息
            initAddressData(address);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.return_icon, R.id.area_layout, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.area_layout:
                showCityPickerDialog();
                break;
            case R.id.save:
                // Values are trimmed first, so input made only of spaces counts as empty and the
                // length rules apply to the trimmed text, for example "  Li  " becomes "Li",
                // length 2, which passes.
                String consigneeStr = consignee.getText().toString().trim();
                String phoneStr = phone.getText().toString().trim();
                String areaStr = area.getText().toString().trim();
                String streetStr = street.getText().toString().trim();

                // The checks run as a chain and stop at the first failure with a single toast:
                // empty fields, consignee length 2 to 10, street length 1 to 40, phone pattern,
                // then network.
                if (TextUtils.isEmpty(consigneeStr) || TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(areaStr) || TextUtils.isEmpty(streetStr)) {
                    Toast.makeText(AddressInfoActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (consigneeStr.length() < 2 || consigneeStr.length() > 10) {
                        Toast.makeText(AddressInfoActivity.this, "收货人的长度应为2到10", Toast.LENGTH_SHORT).show();
                    } else {
                        if (streetStr.length() < 1 || streetStr.length() > 40) {
                            Toast.makeText(AddressInfoActivity.this, "街道的长度应为1到40", Toast.LENGTH_SHORT).show();
                        } else {
                            // phonePattern accepts exactly eleven digits, so "1380013800" (ten
                            // digits) or a number with spaces or a "+" prefix is rejected.
                            if (!ToolsUtil.checkPattern(phonePattern, phoneStr)) {
                                Toast.makeText(AddressInfoActivity.this, "手机号应为11位数字", Toast.LENGTH_SHORT).show();
                            } else {
                                //判断网络是否连接
                                if (!NetUtils.isNetConnected(AddressInfoActivity.this)) {
                                    Toast.makeText(AddressInfoActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (type == 0) {
                                        //添加, 用户添加地址时，默认为非默认地址，isdefault为0
                                        initAddressInsert(consigneeStr, areaStr, areaCode, streetStr, 0, phoneStr);
                                    } else if (type == 1) {
                                        //编辑
                                        initAddressEdit(consigneeStr, areaStr, areaCode, streetStr, address.getIsDefault(), phoneStr, address.getID());
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 添加时调用的接口
     */
    private void initAddressInsert(String name, String area, String addresscode, String address, int isdefault, String phone) {

        // Values go into the map under the parameter names the "AddressInsert" call expects; the
        // user id comes from shared preferences, not from this screen.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("area", area);
        map.put("addresscode", addresscode);
        map.put("address", address);
        map.put("isdefault", isdefault);
        map.put("phone", phone);
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));

        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                // A null result or one that is not marked successful shows nothing to the user; it
                // is only logged.
                Log.e("AddressInsert", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    // The reply content is a status code string: "-1" and "0" are errors, "1" is
                    // success, and "2" and "3" only show a toast here, so the screen stays open
                    // for them.
                    if (result.getContent().equals("-1")) {
                        Toast.makeText(AddressInfoActivity.this, "接口内部错误", Toast.LENGTH_SHORT).show();
                    } else if (result.getContent().equals("0")) {
                        Toast.makeText(AddressInfoActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    } else if (result.getContent().equals("1")) {
                        Toast.makeText(AddressInfoActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        // Result code 1 is returned to the starting activity; the component in
                        // this intent is carried as data and does not decide which activity
                        // receives it.
                        setResult(1, new Intent(AddressInfoActivity.this, AddressManagementActivity.class));
                        finish();
                    } else if (result.getContent().equals("2")) {
                        Toast.makeText(AddressInfoActivity.this, "设置默认地址成功", Toast.LENGTH_SHORT).show();
                    } else if (result.getContent().equals("3")) {
                        Toast.makeText(AddressInfoActivity.this, "设置默认地址失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute("AddressInsert", map);
    }

    /**
     * 编辑时调用的接口
     */
    private void initAddressEdit(String name, String area, String addresscode, String address, int isdefault, String phone, String id) {

        // Same fields as the insert call plus "id", which identifies the address record to change.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("area", area);
        map.put("addresscode", addresscode);
        map.put("address", address);
        map.put("isdefault", isdefault);
        map.put("phone", phone);
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        map.put("id", id);

        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("AddressEdit", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    if (result.getContent().equals("-1")) {
                        Toast.makeText(AddressInfoActivity.this, "接口内部错误", Toast.LENGTH_SHORT).show();
                    } else if (result.getContent().equals("0")) {
                        Toast.makeText(AddressInfoActivity.this, "编辑失败", Toast.LENGTH_SHORT).show();
                    } else if (result.getContent().equals("1")) {
                        Toast.makeText(AddressInfoActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                        setResult(1, new Intent(AddressInfoActivity.this, AddressManagementActivity.class));
                        finish();
                    } else if (result.getContent().equals("2")) {
                        Toast.makeText(AddressInfoActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                        setResult(1, new Intent(AddressInfoActivity.this, AddressManagementActivity.class));
                        finish();
                    } else if (result.getContent().equals("3")) {
                        Toast.makeText(AddressInfoActivity.this, "设置默认地址失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute("AddressEdit", map);
    }

    /**
     * 初始化地址信息
     */
    private void initAddressData(Address address) {
        // Copies the stored address into the form and keeps its area code, so saving an edit
        // without reopening the picker resends the original code.
        consignee.setText(address.getName());
        phone.setText(address.getPhone());
        area.setText(address.getArea());
        street.setText(address.getAddress());

        areaCode = address.getAreaCode();
    }

    /**
     * 显示三级联动省市区对话框
     */
    private void showCityPickerDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(AddressInfoActivity.this);
        builder.setMessage("选择地区");

        //利用LayoutInflater获取自定义布局，不指定父布局，所以第二个参数为null
        final CityPicker cityView = (CityPicker) LayoutInflater.from(this).inflate(R.layout.address_picker, null);
        builder.setView(cityView);

        // Cancel has no listener, so dismissing leaves both the area text and areaCode unchanged.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                area.setText(cityView.getCity_string());
                // When the picker gives no code, a fixed default code is stored in its place, so
                // areaCode is never null after the user confirms.
                areaCode = cityView.getCity_code_string() == null ? "110226" : cityView.getCity_code_string();
            }
        });
        builder.create().show();
    }
}

/*
 * Places an order for one crowdfunding reward tier passed in the "support" extra, then pays for it
 * from the wallet or through Alipay. onResume reloads the user's addresses and picks one. Submit
 * requires an address and opens the payment choice, whose confirm button first creates the order
 * with SubmitCorwdOrderFirst. The wallet path asks for the pay password and checks it with
 * ValidatePasswordAndMoney before finishing the order with pay type 2; the Alipay path finishes it
 * with pay type 0 only when the Alipay callback reports success. Every service request goes
 * through call, which waits for the result before returning.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Address;
import com.dallerio.selfpublishing.bean.CrowdOrder;
import com.dallerio.selfpublishing.bean.CrowdSupport;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.util.pay.alipay.PayAlipayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 众筹档位下单："support"，"crowdTitle"；流程同无私支持：SubmitCorwdOrderFirst → 钱包（ValidatePasswordAndMoney）
 * 或支付宝 → SubmitCorwdOrderEnd，支付成功返回结果码 1
 */
public class CrowdSubmitOrderActivity extends AppCompatActivity {

    @Bind(R.id.crowd_title)
    TextView crowdTitle;
    @Bind(R.id.rewards_title)
    TextView rewardsTitle;
    @Bind(R.id.rewards)
    TextView rewards;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.address)
    TextView addressTV;

    /**
     * Read from the intent in onCreate and used by every later step for the crowd id, reward id
     * and price; onCreate dereferences it at once, so the extra must be present.
     */
    private CrowdSupport support;
    /**
     * Refilled on each onResume; the address dialog indexes into it, so its order is the order
     * shown.
     */
    private List<Address> addresses = new ArrayList<>();
    /**
     * Null means no address yet, which blocks submit and makes showAddress print the add-address
     * prompt.
     */
    private Address address;
    private String[] payArray = {"钱包余额", "支付宝"};
    /**
     * Index into payArray, matching the position picked in the single-choice dialog.
     */
    private int currentPay = 0;    // 支付方式(钱包 0  支付宝 1)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_submit_order);
        ButterKnife.bind(this);
        support = (CrowdSupport) getIntent().getSerializableExtra("support");
        crowdTitle.setText(getIntent().getStringExtra("crowdTitle"));
        rewardsTitle.setText(support.getRewardsTitle());
        rewards.setText(support.getRewards());
        // The same capital value is also sent as Price and passed to Alipay as the amount.
        price.setText("¥" + support.getCapital());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从地址管理返回时刷新收货地址
        GeneralResult generalResult = call("GetAddressList", map("userid", SharedPreferencesUtils.getShareData("UserID")));
        if (generalResult != null && generalResult.isSuccess()) {
            addresses.clear();
            addresses.addAll(new Gson().fromJson(generalResult.getContent(), new TypeToken<List<Address>>() {
            }.getType()));
            //默认地址优先
            address = addresses.size() > 0 ? addresses.get(0) : null;
            // The scan runs to the end, so with several defaults the last one wins: for A, B
            // (default), C the result is B, and with no default it stays A. Each resume also
            // overrides an address the user picked in the dialog.
            for (Address a : addresses) {
                if (a.getIsDefault() == 1) {
                    address = a;
                }
            }
            showAddress();
        }
    }

    private void showAddress() {
        // Name and phone are separated by two spaces, while area and street are joined without a
        // space.
        addressTV.setText(address == null ? "请添加收货地址" : address.getName() + "  " + address.getPhone() + "\n" + address.getArea() + address.getAddress());
    }

    @OnClick({R.id.return_icon, R.id.address_layout, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.address_layout:
                // With no saved address the row opens address management, and onResume reloads the
                // list on the way back.
                if (addresses.size() == 0) {
                    startActivity(new Intent(this, AddressManagementActivity.class));
                } else {
                    String[] items = new String[addresses.size()];
                    for (int i = 0; i < items.length; i++) {
                        // The picker shows name, area and street but not the phone.
                        items[i] = addresses.get(i).getName() + "  " + addresses.get(i).getArea() + addresses.get(i).getAddress();
                    }
                    new AlertDialog.Builder(this).setTitle("选择收货地址").setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            address = addresses.get(which);
                            showAddress();
                        }
                    }).show();
                }
                break;
            case R.id.submit:
                if (address == null) {
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    showPayDialog();
                }
                break;
        }
    }

    /**
     * 支付方式对话框
     */
    private void showPayDialog() {
        // Reset each time so it agrees with item 0, which the dialog pre-checks; otherwise a
        // choice from an earlier dialog could survive while the wallet appears selected.
        currentPay = 0;
        new AlertDialog.Builder(this).setTitle("请选择支付方式")
                .setSingleChoiceItems(payArray, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        currentPay = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = map("UserID", SharedPreferencesUtils.getShareData("UserID"));
                        map.put("CrowdID", support.getID());
                        map.put("AddressID", address.getID());
                        map.put("RewardID", support.getRewardID());
                        // Type is always 1 here; the order returned in the content carries the id
                        // that links this stage to the final one.
                        map.put("Type", 1);
                        map.put("Price", support.getCapital());
                        GeneralResult generalResult = call("SubmitCorwdOrderFirst", map);
                        // On failure no payment is attempted; call has already shown a toast if
                        // the network was down.
                        if (generalResult == null || !generalResult.isSuccess()) {
                            Toast.makeText(CrowdSubmitOrderActivity.this, "订单生成失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Declared final so the Alipay callback can read its order id.
                        final CrowdOrder crowdOrder = new Gson().fromJson(generalResult.getContent(), CrowdOrder.class);
                        if (currentPay == 0) {
                            payWalletBalance(crowdOrder);
                        } else {
                            new PayAlipayUtil(CrowdSubmitOrderActivity.this, new PayAlipayUtil.PayResultInterface() {
                                @Override
                                public void payResultFeedback(boolean flag) {
                                    // A false flag leaves the order unfinished and the screen
                                    // open.
                                    if (flag) {
                                        submitOrderEnd(crowdOrder.getOrderID(), 0);
                                    }
                                }
                            }).payByAli(support.getCapital(), getIntent().getStringExtra("crowdTitle"), support.getRewardsTitle(), crowdOrder.getOrderID());
                        }
                    }
                }).show();
    }

    /**
     * 钱包余额支付：输入支付密码，验证密码和余额后完成订单
     */
    private void payWalletBalance(final CrowdOrder crowdOrder) {
        final View payPasswordLayout = LayoutInflater.from(this).inflate(R.layout.pay_password_layout, null);
        final EditText payPassword = (EditText) payPasswordLayout.findViewById(R.id.pay_pass);
        new AlertDialog.Builder(this).setTitle("请输入支付密码").setView(payPasswordLayout)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToolsUtil.showOrCloseDialog(dialog, true);
                        ToolsUtil.closeSoftInput(CrowdSubmitOrderActivity.this);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = payPassword.getText().toString();
                        // Length is checked on the raw text before any request; 5 or 26 characters
                        // are rejected locally.
                        if (password.length() < 6 || password.length() > 25) {
                            Toast.makeText(CrowdSubmitOrderActivity.this, "请输入6-25个字符的支付密码", Toast.LENGTH_SHORT).show();
                            ToolsUtil.showOrCloseDialog(dialog, false);
                            return;
                        }
                        ToolsUtil.closeSoftInput(CrowdSubmitOrderActivity.this);
                        Map<String, Object> map = map("UserID", SharedPreferencesUtils.getShareData("UserID"));
                        map.put("OrderID", crowdOrder.getOrderID());
                        map.put("RewardID", crowdOrder.getRewardId());
                        // The password goes out as the value returned by ToolsUtil.GetMD5Code, not
                        // as the typed text.
                        map.put("Password", ToolsUtil.GetMD5Code(password));
                        GeneralResult generalResult = call("ValidatePasswordAndMoney", map);
                        if (generalResult != null && generalResult.isSuccess()) {
                            ToolsUtil.showOrCloseDialog(dialog, true);
                            submitOrderEnd(crowdOrder.getOrderID(), 2);
                        } else {
                            ToolsUtil.showOrCloseDialog(dialog, false);
                            // Content "-2" means insufficient balance; every other failure,
                            // including no result at all, is reported as a wrong password.
                            Toast.makeText(CrowdSubmitOrderActivity.this, generalResult != null && "-2".equals(generalResult.getContent()) ? "钱包余额不足以支付" : "支付密码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    /**
     * 提交众筹订单（第二阶段），成功后返回支持列表
     */
    private void submitOrderEnd(String orderID, int payType) {
        // PayType is 2 for the wallet and 0 for Alipay, as passed by the two callers.
        Map<String, Object> map = map("UserId", SharedPreferencesUtils.getShareData("UserID"));
        map.put("OrderId", orderID);
        map.put("PayType", payType);
        GeneralResult generalResult = call("SubmitCorwdOrderEnd", map);
        if (generalResult != null && generalResult.isSuccess()) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            setResult(1, new Intent());
            finish();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a mutable HashMap so callers can put the remaining parameters into it.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Returns null, after a toast, when offline; every caller treats null the same as a failed
     * result.
     */
    private GeneralResult call(String method, Map<String, Object> map) {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return null;
        }
        try {
            // get waits until the task finishes, which lets callers use the result right away and
            // chain requests in sequence.
            GeneralResult generalResult = new SoapTask(this).execute(method, map).get();
            Log.e(method, String.valueOf(generalResult));
            return generalResult;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}

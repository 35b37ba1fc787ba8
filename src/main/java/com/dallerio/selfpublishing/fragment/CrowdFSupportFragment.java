/*
 * Shows a crowdfunding project's support screen: a header where the user picks a fixed amount or
 * types one to give outright, above a list of reward tiers that open an order screen. Every server
 * call goes through SoapTask under a method name with a parameter map, and each answer is handled
 * in onPostExecute. An outright gift runs in stages: showPayDialog picks the wallet or Alipay, and
 * initSubmitCorwdOrderFirst creates the order. The wallet path then checks the password and
 * balance before initSubmitCorwdOrderEnd, while the Alipay path calls initSubmitCorwdOrderEnd from
 * the payment callback. The status field, 0 for open, gates both the header button and tier
 * clicks, and it is forced to 1 when the signed-in user's id matches the project's owner.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CrowdFSupportAdapter;
import com.dallerio.selfpublishing.bean.CrowdDetailInfo;
import com.dallerio.selfpublishing.bean.CrowdOrder;
import com.dallerio.selfpublishing.bean.CrowdSupport;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.WeChatSign;
import com.dallerio.selfpublishing.interfacecustom.ListItemClickHelp;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.ui.CrowdSubmitOrderActivity;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.util.pay.alipay.PayAlipayUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 支持
 */
@SuppressLint("ValidFragment")
public class CrowdFSupportFragment extends Fragment implements ListItemClickHelp {

    /**
     * Filled by the ViewBinder in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so it can only be used while the view exists.
     */
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Tier list shared with the adapter, which is built on this same instance. getCrowdRewardType
     * and onActivityResult change it in place and then notify the adapter; they never swap the
     * list itself.
     */
    private List<CrowdSupport> crowdSupports;
    private CrowdFSupportAdapter crowdFSupportAdapter;

    private String id;  //众享ID
    /**
     * 0 lets the user support: the button is drawn normally and header and tier clicks act. Any
     * other value greys the button and makes both clicks do nothing. The adapter receives this
     * value only when it is constructed.
     */
    private int status;    //众享状态
    private String crowdTitle;

    /**
     * Last id reported by the radio group. It is 0 before any pick and -1 after clearCheck, when
     * the typed-amount field takes focus; otherwise it is money_one, money_two or money_five.
     */
    private int currentCheckedId = 0;

    private String[] payArray = {"钱包余额", "支付宝"};
    /**
     * -1 means no tap in the dialog yet. The dialog preselects index 0, so a confirm without a tap
     * falls back to 0, the wallet. After each confirm or cancel it is reset to 0, not -1.
     */
    private int currentPay = -1;    // 支付方式(钱包 0  支付宝 1)
    /**
     * Whole-number amount for an outright gift. It is set on each support click, before the dialog
     * opens, and read later by payAlipay as the price; it starts at 1.
     */
    private int currentMoney = 1;   // 选择支付金额

    private CrowdDetailInfo crowdDetailInfo;
    /** The header's support button, greyed when the detail answer shows the user owns the project. */
    private Button support;

    /**
     * Serves both as the request code for the order screen and as the result code that
     * onActivityResult requires before it reloads the tiers.
     */
    public static int UPDATE_SUPPORT_LIST = 1;

    /**
     * Android recreates fragments through this constructor, which leaves id and crowdTitle null
     * and status 0.
     */
    public CrowdFSupportFragment() {
    }

    /**
     * Takes the project data through constructor parameters rather than arguments, which is why
     * the class suppresses the ValidFragment lint check.
     */
    public CrowdFSupportFragment(String id, String crowdTitle, int status) {
        this.id = id;
        this.crowdTitle = crowdTitle;
        this.status = status;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowd_support, container, false);
        ButterKnife.bind(this, view);

        // The owner check compares against the stored user id, so the detail request is skipped
        // when no user is signed in.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
            //获取众筹详细信息
            getCrowdDetailInfo();
        }

        // The header is added before setAdapter, because older ListView versions refuse
        // addHeaderView once an adapter is set.
        listView.addHeaderView(initHeadView(inflater));
        crowdSupports = new ArrayList<>();
        crowdFSupportAdapter = new CrowdFSupportAdapter(getActivity(), crowdSupports, this, status);
        listView.setAdapter(crowdFSupportAdapter);

        //获取支持众筹项目档次
        getCrowdRewardType();

        return view;
    }

    private View initHeadView(LayoutInflater inflater) {
        //初始化头
        View headView = inflater.inflate(R.layout.item_crowd_support_head, null);
        //支持
        support = (Button) headView.findViewById(R.id.support);
        final LinearLayout moneyOtherLayout = (LinearLayout) headView.findViewById(R.id.money_other_layout);
        final EditText moneyOther = (EditText) headView.findViewById(R.id.money_other);
        final RadioGroup radioGroup = (RadioGroup) headView.findViewById(R.id.radio_group);
        //初始化支持按钮状态
        support.setBackgroundResource((status == 0) ? R.drawable.button_bg : R.drawable.button_bg_gray);
        //支持按钮
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsUtil.closeSoftInput(getActivity());
                // Both support paths first require a stored UserID; without one, only a login
                // toast is shown.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                } else if (status == 0) {
                    //判断输入的金额是否正确
                    if (currentCheckedId == -1) {
                        String moneyStr = moneyOther.getText().toString();
                        // Capping the input at 9 digits keeps parseInt within int range, since
                        // 999999999 is below 2147483647. For example, "25" gives currentMoney 25,
                        // while "" or "1234567890" shows the toast and stops before the dialog.
                        if (TextUtils.isEmpty(moneyStr) || moneyStr.length() > 9) {
                            Toast.makeText(getContext(), "请输入1-9位的正整数", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            currentMoney = Integer.parseInt(moneyStr);
                        }
                    } else {
                        // Before any pick, currentCheckedId is 0, so no case matches and
                        // currentMoney keeps its previous value, which is 1 on first use.
                        switch (currentCheckedId) {
                            case R.id.money_one:
                                currentMoney = 1;
                                break;
                            case R.id.money_two:
                                currentMoney = 2;
                                break;
                            case R.id.money_five:
                                currentMoney = 5;
                                break;
                        }
                    }
                    // The amount is fixed at this point; the dialog only chooses how to pay it.
                    showPayDialog();
                }
            }
        });
        //自定义金额获得焦点时，清除单选框选择
        moneyOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    moneyOtherLayout.setBackgroundResource(R.drawable.money_bg);
                    // clearCheck reports -1 to the radio listener below, which is how the support
                    // click knows to read the typed amount instead of a fixed one.
                    radioGroup.clearCheck();
                } else {
                    moneyOtherLayout.setBackgroundResource(R.drawable.et_bg);
                }
            }
        });
        //自定义金额获得焦点
        moneyOther.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A radio pick makes this field unfocusable, so a touch has to switch focusability
                // back on before requesting focus. Returning false lets the EditText still handle
                // the touch itself.
                moneyOther.setFocusable(true);
                moneyOther.setFocusableInTouchMode(true);
                moneyOther.requestFocus();
                return false;
            }
        });
        //单选框check事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                currentCheckedId = checkedId;
                // All three fixed amounts act the same way: the typed field stops being focusable
                // and the keyboard closes. The amount itself is only read on the support click.
                switch (checkedId) {
                    case R.id.money_one:
                        moneyOther.setFocusable(false);
                        ToolsUtil.closeSoftInput(getActivity());
                        break;
                    case R.id.money_two:
                        moneyOther.setFocusable(false);
                        ToolsUtil.closeSoftInput(getActivity());
                        break;
                    case R.id.money_five:
                        moneyOther.setFocusable(false);
                        ToolsUtil.closeSoftInput(getActivity());
                        break;
                }
            }
        });

        return headView;
    }

    /**
     * 获取众筹详细信息
     */
    private void getCrowdDetailInfo() {
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);

            new SoapTask(getActivity()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("GetCrowdDetailInfo", String.valueOf(generalResult));

                    // The answer is one JSON object. Only its user id is used here, compared with
                    // the stored UserID.
                    if (generalResult != null && generalResult.isSuccess()) {
                        Gson gson = new Gson();
                        Type typeList = new TypeToken<CrowdDetailInfo>() {
                        }.getType();
                        crowdDetailInfo = gson.fromJson(generalResult.getContent(), typeList);
                        if (crowdDetailInfo.getUserId().equals(SharedPreferencesUtils.getShareData("UserID"))) {
                            // A match marks the project as the user's own, and status 1 then
                            // disables the header button and tier clicks alike.
                            status = 1;
                            // The header and the tiers were drawn before this answer: they are greyed now.
                            support.setBackgroundResource(R.drawable.button_bg_gray);
                            // The adapter reads status only in its constructor, so a new adapter
                            // is built over the same crowdSupports list to redraw the tiers that
                            // were already loaded.
                            crowdFSupportAdapter = new CrowdFSupportAdapter(getActivity(), crowdSupports, CrowdFSupportFragment.this, status);
                            listView.setAdapter(crowdFSupportAdapter);
                        }
                    }
                }
            }.execute("GetCrowdDetailInfo", map);
        }
    }

    /**
     * 获取支持众筹项目档次
     */
    private void getCrowdRewardType() {
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);

            new SoapTask(getActivity()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("GetCrowdRewardType", String.valueOf(generalResult));

                    if (generalResult != null && generalResult.isSuccess()) {
                        Gson gson = new Gson();
                        Type typeList = new TypeToken<List<CrowdSupport>>() {
                        }.getType();
                        // Appends rather than replaces, so a caller that wants a fresh list must
                        // clear it first, as onActivityResult does.
                        crowdSupports.addAll(gson.fromJson(generalResult.getContent(), typeList));
                        crowdFSupportAdapter.notifyDataSetChanged();
                    }
                }
            }.execute("GetCrowdRewardType", map);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView through the binder; after this getView() returns null, which the pending
        // answers check before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the order screen returns result code 1 along with an intent. The list
        // is cleared first so the appending reload does not duplicate tiers.
        if (data != null && resultCode == UPDATE_SUPPORT_LIST) {
            crowdSupports.clear();
            crowdFSupportAdapter.notifyDataSetChanged();
            //获取支持众筹项目档次
            getCrowdRewardType();
        }
    }

    /**
     * 支持本项目事件
     *
     * @param item     点击的View
     * @param position 位置
     */
    @Override
    public void onClick(View item, View parent, int position, int viewId) {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
            Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
        } else if (status == 0) {
            CrowdSupport crowdSupport = crowdSupports.get(position);
            //判断是否还有名额
            if (crowdSupport.getNumber() == 0 || crowdSupport.getSupportCount() < crowdSupport.getNumber()) {
                Intent intent = new Intent(getContext(), CrowdSubmitOrderActivity.class);
                intent.putExtra("support", crowdSupport);
                intent.putExtra("crowdTitle", crowdTitle);
                // Started for a result so that a finished order can trigger the tier reload in
                // onActivityResult.
                startActivityForResult(intent, UPDATE_SUPPORT_LIST);
            }
        }
    }

    /**
     * 支付方式对话框
     */
    private void showPayDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("请选择支付方式");
        // Index 0 is shown as checked from the start, but this listener fires only on a tap, hence
        // the -1 handling on confirm.
        alertDialog.setSingleChoiceItems(payArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentPay = which;
            }
        });
        //取消
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentPay = 0;
            }
        });
        //确定
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (currentPay == -1) {
                    currentPay = 0;
                }

                // Sends type 0, currentMoney and empty reward and address ids. Orders for a reward
                // tier go through CrowdSubmitOrderActivity instead.
                initSubmitCorwdOrderFirst(id, 0, currentMoney, "", "", currentPay);
                currentPay = 0;
            }
        });
        alertDialog.show();
    }

    /**
     * 提交订单
     */
    private void initSubmintCrowdOrder(String crowdID, int type, int price, String rewardID, String addressID, int payType, String password, String orderCode) {
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            // Sends every order field, including the password and order code, in a single
            // SubmintCrowdOrder call.
            Map<String, Object> map = new HashMap<>();
            map.put("CrowdID", crowdID);
            map.put("Type", type);
            map.put("Price", price);
            map.put("RewardID", rewardID);
            map.put("AddressID", addressID);
            map.put("PayType", payType);
            map.put("Password", password);
            map.put("UserID", SharedPreferencesUtils.getShareData("UserID"));
            map.put("OrderCode", orderCode);

            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("SubmintCrowdOrder", String.valueOf(generalResult));

                    if (generalResult != null && generalResult.isSuccess()) {
                        Toast.makeText(getContext(), "支持成功", Toast.LENGTH_SHORT).show();
                    } else if (generalResult == null || generalResult.getContent().equals("-1")) {
                        Toast.makeText(getContext(), "支持失败", Toast.LENGTH_SHORT).show();
                    } else if (generalResult.getContent().equals("-2")) {
                        Toast.makeText(getContext(), "支付密码错误", Toast.LENGTH_LONG).show();
                    } else if (generalResult.getContent().equals("-3")) {
                        Toast.makeText(getContext(), "钱包余额不足以支付", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), "支持失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("SubmintCrowdOrder", map);
        }
    }

    /**
     * 生成订单号
     *
     * @return 成功返回订单号
     */
    private String getProduceOrderCode() {
        // Returns null when offline, when the call is interrupted or fails, or when the server
        // reports no success.
        String str = null;
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Waits on get() for the answer, so this method returns only once the call has
                // finished. A null map is passed because ProduceOrderCode takes no parameters
                // here.
                GeneralResult generalResult = new SoapTask(getContext()).execute("ProduceOrderCode", null).get();
                Log.e("ProduceOrderCode", String.valueOf(generalResult));
                if (generalResult != null && generalResult.isSuccess()) {
                    str = generalResult.getContent();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 提交众筹订单(第一阶段)，成功后以所选方式支付
     */
    private void initSubmitCorwdOrderFirst(String crowdID, int type, int price, String rewardID, String addressID, final int payType) {
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("CrowdID", crowdID);
            map.put("AddressID", addressID);
            map.put("RewardID", rewardID);
            map.put("Type", type);
            map.put("Price", price);
            map.put("UserID", SharedPreferencesUtils.getShareData("UserID"));

            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("SubmitCorwdOrderFirst", String.valueOf(generalResult));
                    // crowdOrder stays null when the call fails, yet the pay switch below still
                    // runs; both pay methods do nothing when given a null order.
                    CrowdOrder crowdOrder = null;

                    if (generalResult != null && generalResult.isSuccess()) {
                        Gson gson = new Gson();
                        Type orderType = new TypeToken<CrowdOrder>() {
                        }.getType();
                        crowdOrder = gson.fromJson(generalResult.getContent(), orderType);
                    } else {
                        Toast.makeText(getContext(), "订单生成失败", Toast.LENGTH_SHORT).show();
                    }
                    // 0 goes to the wallet and 1 to Alipay; any other payType stops once the order
                    // is created.
                    switch (payType) {
                        case 0:
                            //余额
                            payWalletBalance(crowdOrder);
                            break;
                        case 1:
                            //支付宝
                            payAlipay(crowdOrder);
                            break;
                    }
                }
            }.execute("SubmitCorwdOrderFirst", map);
        }
    }

    /**
     * 验证支付密码和余额
     */
    private void initValidatePasswordAndMoney(DialogInterface dialog, String orderID, String rewardID, String password) {
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("OrderID", orderID);
            map.put("RewardID", rewardID);
            map.put("UserID", SharedPreferencesUtils.getShareData("UserID"));
            map.put("Password", password);
            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("PasswordAndMoney", String.valueOf(generalResult));

                    // On success the password dialog closes and the order is finished with pay
                    // type 2. A null result does nothing and leaves the dialog as it is.
                    if (generalResult != null && generalResult.isSuccess()) {
                        //成功之后
                        ToolsUtil.showOrCloseDialog(dialog, true);
                        dialog.dismiss();
                        initSubmitCorwdOrderEnd(orderID, 2);
                    } else if (generalResult != null) {
                        ToolsUtil.showOrCloseDialog(dialog, false);
                        // This call's codes differ from SubmintCrowdOrder's: here -1 and -3 both
                        // report a wrong password, and -2 reports a short balance.
                        if (generalResult.getContent().equals("-1")) {
                            Toast.makeText(getContext(), "支付密码错误", Toast.LENGTH_SHORT).show();
                        } else if (generalResult.getContent().equals("-2")) {
                            Toast.makeText(getContext(), "钱包余额不足以支付", Toast.LENGTH_LONG).show();
                        } else if (generalResult.getContent().equals("-3")) {
                            Toast.makeText(getContext(), "支付密码错误", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "支付密码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }.execute("ValidatePasswordAndMoney", map);
        }
    }

    /**
     * 提交众筹信息（第二阶段）
     */
    private void initSubmitCorwdOrderEnd(String orderID, int payType) {
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            // This call uses the keys OrderId and UserId, unlike the OrderID and UserID sent by
            // the other calls.
            map.put("OrderId", orderID);
            map.put("UserId", SharedPreferencesUtils.getShareData("UserID"));
            map.put("PayType", payType);

            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("SubmitCorwdOrderEnd", String.valueOf(generalResult));

                    // Success or failure is shown only as a toast; the tier list and header stay
                    // as they are.
                    if (generalResult != null && generalResult.isSuccess()) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("SubmitCorwdOrderEnd", map);
        }
    }

    /**
     * 获取微信签名
     */
    private WeChatSign initGetWeChatPay(String body, String price) {
        // Returns null when offline, on interruption or failure, or when the server reports no
        // success. Like getProduceOrderCode, it waits on get() for the answer.
        WeChatSign weChatSign = null;
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("voucher", "Bl/dZrHF/nMbcz+CKE9OCw==");
            // Only body comes from the caller, and it is placed into the sign string as given.
            map.put("stringSignTemp", "appid=YOUR_WECHAT_APP_ID&body=" + body +
                    "&mch_id=YOUR_WECHAT_MCH_ID&notify_url=http://wxpay.weixin.qq.com/pub_v2/pay/notify.v2.php&trade_type=APP&total_fee=0.01");

            try {
                GeneralResult generalResult = new SoapTask(getContext()).execute("GetWeChatPay", map).get();
                Log.e("GetWeChatPay", String.valueOf(generalResult));

                if (generalResult != null && generalResult.isSuccess()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<WeChatSign>() {
                    }.getType();
                    weChatSign = gson.fromJson(generalResult.getContent(), type);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return weChatSign;
    }

    /**
     * 钱包余额支付
     */
    private void payWalletBalance(final CrowdOrder crowdOrder) {
        // A null order, which comes from a failed first stage, shows no dialog.
        if (crowdOrder != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle("请输入支付密码");

            final View payPasswordLayout = LayoutInflater.from(getContext()).inflate(R.layout.pay_password_layout, null);
            final EditText payPassword = (EditText) payPasswordLayout.findViewById(R.id.pay_pass);

            alertDialog.setView(payPasswordLayout);

            //取消
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToolsUtil.showOrCloseDialog(dialog, true);
                    ToolsUtil.closeSoftInput(getActivity());
                }
            });
            //确定
            alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String password = payPassword.getText().toString();
                    // For example, an empty entry or a 5-character one gets a toast and the dialog
                    // call with false. Entries of 6 to 25 characters go on to the server check.
                    if (TextUtils.isEmpty(password)) {
                        Toast.makeText(getContext(), "支付密码不能为空", Toast.LENGTH_SHORT).show();
                        ToolsUtil.showOrCloseDialog(dialog, false);
                    } else if (password.length() < 6 || password.length() > 25) {
                        Toast.makeText(getContext(), "您输入的密度长度有误，请输入6-25个字符", Toast.LENGTH_SHORT).show();
                        ToolsUtil.showOrCloseDialog(dialog, false);
                    } else {
                        ToolsUtil.closeSoftInput(getActivity());
                        // The dialog stays open until the check answers.
                        ToolsUtil.showOrCloseDialog(dialog, false);
                        //验证密码
                        initValidatePasswordAndMoney(dialog, crowdOrder.getOrderID(), crowdOrder.getRewardId(), ToolsUtil.GetMD5Code(password));
                    }
                }
            });
            alertDialog.show();
        }
    }

    /**
     * 支付宝支付
     */
    private void payAlipay(final CrowdOrder crowdOrder) {
        if (crowdOrder != null) {
            // Pays currentMoney, the whole amount set at the last support click.
            int price = currentMoney;
            PayAlipayUtil payAlipayUtil = new PayAlipayUtil(getActivity(), new PayAlipayUtil.PayResultInterface() {
                @Override
                public void payResultFeedback(boolean flag) {
                    // Only a positive result finishes the order, with pay type 0. A false result
                    // leaves it unfinished, and nothing is shown here.
                    if (flag) {
                        //支付宝返回参数正确时
                        initSubmitCorwdOrderEnd(crowdOrder.getOrderID(), 0);
                    }
                }
            });
            payAlipayUtil.payByAli(price, "无私支持", "", crowdOrder.getOrderID());
        }
    }


    /**
     * 微信支付
     */
    private void payWeixinPay(CrowdOrder crowdOrder) {
        // Fetches the sign fields, copies them into a PayReq and hands it to the WeChat app
        // through IWXAPI.
        WeChatSign weChatSign = initGetWeChatPay("无私支持", "0.01");

        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), weChatSign.getAppid());
        PayReq request = new PayReq();
        request.appId = weChatSign.getAppid();
        request.partnerId = weChatSign.getPartnerid();
        request.prepayId = "1101000000140415649af9fc314aa427";
        request.packageValue = weChatSign.getPackageX();
        request.nonceStr = weChatSign.getNoncestr();
        request.timeStamp = weChatSign.getTimestamp();
        request.sign = weChatSign.getSign();
        msgApi.sendReq(request);
    }
}

/*
 * Starts an Alipay app payment and reports the outcome to a callback. payByAli builds the order
 * string and runs PayTask.payV2 on a new thread, because that call blocks until the payment UI
 * returns. It then switches to the UI thread to show a toast on failure and call
 * payResultFeedback.
 */
package com.dallerio.selfpublishing.util.pay.alipay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝支付：结果状态 "9000" 为支付成功，其余都按未支付反馈
 */
public class PayAlipayUtil {

    /** 商户在支付宝开放平台的应用ID（未申请） */
    private static final String APP_ID = "";

    private Activity activity;
    private PayResultInterface payResultInterface;

    public PayAlipayUtil(Activity activity, PayResultInterface payResultInterface) {
        this.activity = activity;
        this.payResultInterface = payResultInterface;
    }

    /**
     * price：金额（元）
     */
    public void payByAli(int price, String subject, String body, String orderId) {
        final String orderInfo = getOrderInfo(price, subject, body, orderId);
        new Thread() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null result map also counts as unpaid.
                final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!paid) {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        payResultInterface.payResultFeedback(paid);
                    }
                });
            }
        }.start();
    }

    private String getOrderInfo(int price, String subject, String body, String orderId) {
        // The amount is a whole number of yuan followed by a fixed ".00", so price 12 becomes
        // total_amount "12.00"; subject, body and orderId are inserted into the JSON as they are.
        String bizContent = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + price + ".00\",\"subject\":\"" + subject + "\",\"body\":\"" + body + "\",\"out_trade_no\":\"" + orderId + "\"}";
        // Uses the device's default time zone; the space and colons are URL-encoded when the
        // string is assembled.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try {
            // Parameters are joined in alphabetical key order, and only biz_content and timestamp
            // are URL-encoded.
            return "app_id=" + APP_ID + "&biz_content=" + URLEncoder.encode(bizContent, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(timestamp, "UTF-8") + "&version=1.0";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface PayResultInterface {
        void payResultFeedback(boolean flag);
    }
}

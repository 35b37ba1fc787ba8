/*
 * Shows one payment record passed in as the Serializable "PayRecord" extra. initView fills the
 * views from that record. Record type 0 shows the running and order numbers and the amount with a
 * 元 suffix. Type 1 hides those two rows and relabels the amount. Transaction type codes 0 to 8 map
 * to fixed labels, and the transaction date is reformatted with a space in place of 'T' and
 * without fractional seconds.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.PayRecord;

public class PayRecordDetailActivity extends AppCompatActivity {
    @Bind(R.id.running_number)
    TextView runningNumber;
    @Bind(R.id.running_number_layout)
    LinearLayout runningNumberLayout;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_number_layout)
    LinearLayout orderNumberLayout;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.money_title)
    TextView moneyTitle;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.details)
    TextView details;

    private PayRecord payRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record_detail);
        ButterKnife.bind(this);

        // Null when the extra is missing; initView then leaves every view as the layout defines
        // it.
        payRecord = (PayRecord) getIntent().getSerializableExtra("PayRecord");

        initView();
    }

    //初始化界面
    private void initView() {
        if (payRecord != null) {
            // Record types other than 0 and 1 keep both number rows visible but unfilled.
            switch (payRecord.getType()) {
                case 0://余额明细
                    runningNumber.setText(payRecord.getCapitalFlow());
                    orderNumber.setText(payRecord.getOrderNum());
                    money.setText(payRecord.getAmount()+"元");
                    break;
                case 1://优惠券明细
                    runningNumberLayout.setVisibility(View.GONE);
                    orderNumberLayout.setVisibility(View.GONE);
                    moneyTitle.setText("数额：");
                    money.setText(payRecord.getAmount());
                    break;
            }

            // Codes outside 0 to 8 leave the type text unchanged.
            switch (payRecord.getTransactionType()) {
                case 0:
                    type.setText("支付");
                    break;
                case 1:
                    type.setText("提现");
                    break;
                case 2:
                    type.setText("退款");
                    break;
                case 3:
                    type.setText("充值");
                    break;
                case 4:
                    type.setText("收入");
                    break;
                case 5:
                    type.setText("订阅");
                    break;
                case 6:
                    type.setText("余额购买");
                    break;
                case 7:
                    type.setText("支付宝购买");
                    break;
                case 8:
                    type.setText("App购买");
                    break;
            }
            // The date must contain 'T'; otherwise indexOf returns -1 and substring(0, -1) throws.
            String date=payRecord.getTransactionDate();
            // fractional seconds may be absent
            int dotIndex=date.indexOf(".");
            // The date is cut at 'T' and at the dot if there is one, so "yyyy-MM-ddTHH:mm:ss.fff"
            // and "yyyy-MM-ddTHH:mm:ss" both show as "yyyy-MM-dd HH:mm:ss".
            time.setText(date.substring(0,date.indexOf("T"))+" "
            +date.substring(date.indexOf("T")+1,dotIndex>=0?dotIndex:date.length()));

            details.setText(payRecord.getTransactionDetailed());
        }

    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }
}

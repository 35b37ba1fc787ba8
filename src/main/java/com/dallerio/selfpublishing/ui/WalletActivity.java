/*
 * Loads a user's wallet screen with three SOAP requests sent from onCreate, using the user id from
 * shared preferences. GetUserInfo fills walletInfo and then the header views. Two
 * WallertDetailList calls use type 0 for balance and type 1 for coupons, and each fills its own
 * record list, adapter and ListView. The "more" buttons open PayRecordActivity with recordType 0
 * or 1, matching those type codes.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.BalanceRecordListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PayRecord;
import com.dallerio.selfpublishing.bean.WalletInfo;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows wallet info and the first three balance and coupon records, all requested in onCreate and
 * filled in when their answers arrive.
 */
public class WalletActivity extends AppCompatActivity {

    @Bind(R.id.cover)
    CircleImageView cover;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.coupon)
    TextView coupon;
    @Bind(R.id.balance_listView)
    ListView balanceListView;
    @Bind(R.id.coupon_listView)
    ListView couponListView;

    private WalletInfo walletInfo;

    private BaseAdapter balanceAdapter;
    private List<PayRecord> balancePayRecords;
    private BaseAdapter couponAdapter;
    private List<PayRecord> couponPayRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        // The user info request touches only walletInfo and the header views, so it may start
        // before the record lists are set up.
        initGetUserInfo();

        balancePayRecords = new ArrayList<>();
        balanceAdapter = new BalanceRecordListAdapter(this, balancePayRecords);
        balanceListView.setAdapter(balanceAdapter);
        Type balanceType = new TypeToken<List<PayRecord>>(){}.getType();
        // The records list passed here must be the one given to the adapter, because the callback
        // appends to it and then notifies the ListView's adapter.
        initWallertDetailList(0, balancePayRecords, balanceType, balanceListView);

        couponPayRecords = new ArrayList<>();
        couponAdapter = new BalanceRecordListAdapter(this, couponPayRecords);
        couponListView.setAdapter(couponAdapter);
        Type couponType = new TypeToken<List<PayRecord>>(){}.getType();
        initWallertDetailList(1, couponPayRecords, couponType, couponListView);
    }

    @OnClick({R.id.return_icon, R.id.balance_more, R.id.coupon_more})
    public void onClick(View view) {
        // Stays null for the return icon, so only the two "more" buttons start an activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.balance_more:
                intent = new Intent(this, PayRecordActivity.class);
                intent.putExtra("recordType", 0);
                break;
            case R.id.coupon_more:
                intent = new Intent(this, PayRecordActivity.class);
                intent.putExtra("recordType", 1);
                break;
        }

        if (intent != null)
        {
            startActivity(intent);
        }
    }

    //填充View
    private void initWalletView()
    {
        // Remains null until a GetUserInfo answer succeeds, and then the header keeps its layout
        // content.
        if (walletInfo != null)
        {
            // The avatar path is appended to Constants.SERVER, and the image options are built
            // from the default_head drawable.
            ImageLoader.getInstance().displayImage(Constants.SERVER + walletInfo.getAvator(), cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));

            name.setText(walletInfo.getEmail());
            // The amount is concatenated after the currency sign, e.g. an amount of 12.5 shows as
            // "¥12.5".
            balance.setText("¥" + walletInfo.getAmount());
            coupon.setText("¥" + walletInfo.getCoupons());
        }
    }

    //获取钱包信息
    private void initGetUserInfo() {
        if (!NetUtils.isNetConnected(this))
        {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("UserId", SharedPreferencesUtils.getShareData("UserID"));

        new SoapTask(WalletActivity.this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("GetUserInfo", String.valueOf(result));
                if (result != null && result.isSuccess())
                {
                    Gson gson = new Gson();
                    walletInfo = gson.fromJson(result.getContent(), WalletInfo.class);
                    initWalletView();//填充钱包信息
                }
            }
        }.execute("GetUserInfo", args);
    }

    //获取钱包明细
    private void initWallertDetailList(final int type, final List<PayRecord> records, final Type listType, final ListView listView)
    {
        if (!NetUtils.isNetConnected(this))
        {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> args = new HashMap<>();
        // Only the first three records are fetched here; the full history is on PayRecordActivity.
        args.put("pageIndex", 1);
        args.put("pageSize", 3);
        args.put("Type", type);//type=0为余额，type=1为优惠劵
        args.put("UserId", SharedPreferencesUtils.getShareData("UserID"));

        new SoapTask(WalletActivity.this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                // The type is added to the log tag so the balance and coupon answers can be told
                // apart.
                Log.e("WallertDetailList_" + type, String.valueOf(result));
                if (result != null && result.isSuccess())
                {
                    // A null content is parsed as an empty JSON array, so no records are added.
                    String content = result.getContent();
                    records.addAll(new Gson().fromJson(content == null ? "[]" : content, listType));
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                    // Runs after the adapter has the new rows, so the height is computed from the
                    // records just added.
                    ToolsUtil.setListViewHeightBasedOnChildren(listView);
                }
            }
        }.execute("WallertDetailList", args);
    }
}

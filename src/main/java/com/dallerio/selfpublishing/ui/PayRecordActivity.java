/*
 * Lists the user's payment records of one kind, 0 for balance and 1 for coupon, ten per page, and
 * loads further pages on pull-up. currentType starts from the "recordType" extra and changes when
 * a radio button is clicked. Each switch resets pageIndex to 1, empties payRecords and reloads.
 * initWallertDetailList sends pageIndex, page size, type and the stored UserID to the SOAP method
 * WallertDetailList through SoapTask. On success it appends the parsed records to the list the
 * adapter shows and advances pageIndex.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.BalanceRecordListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PayRecord;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付记录
 */
public class PayRecordActivity extends AppCompatActivity {
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.balance_record)
    RadioButton balanceRecord;
    @Bind(R.id.coupon_record)
    RadioButton couponRecord;
    @Bind(R.id.listView)
    ListView listView;

    private List<PayRecord> payRecords;
    private BaseAdapter adapter;
    /**
     * Next page to request; initWallertDetailList posts it and advances it once the page has
     * loaded, so after loading page 1 it holds 2.
     */
    private int pageIndex = 1;
    /**
     * Record kind sent as Type; 0 checks the balance button, 1 the coupon button, and any other
     * value from the intent checks neither.
     */
    private int currentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        ButterKnife.bind(this);

        initXRefreshView();

        // Defaults to 0, the balance records, when the extra is absent.
        currentType = getIntent().getIntExtra("recordType", 0);

        // setChecked does not fire click listeners, so checking the button here does not trigger a
        // second load beside the one below.
        switch (currentType) {
            case 0:
                balanceRecord.setChecked(true);
                break;
            case 1:
                couponRecord.setChecked(true);
                break;
        }

        payRecords = new ArrayList<>();
        // The adapter wraps payRecords itself, so clear or addAll followed by notifyDataSetChanged
        // refreshes the list.
        adapter = new BalanceRecordListAdapter(this, payRecords);
        listView.setAdapter(adapter);

        initWallertDetailList();
    }

    private void initXRefreshView() {
        xRefreshView.setPullRefreshEnable(false); //是否支持下拉刷新
        xRefreshView.setAutoLoadMore(false); //是否支持自动回弹到加载更多的高度以上
        xRefreshView.setPullLoadEnable(true); //设置是否使用上拉加载
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Load-more reuses the loader, which sends the current pageIndex; the last
                // successful load has already advanced it.
                initWallertDetailList();
            }
        });
    }

    @OnClick({R.id.return_icon, R.id.balance_record, R.id.coupon_record})
    public void onClick(View view) {
        // The return icon shares this handler, so it is handled first and skips the reload.
        if (view.getId() == R.id.return_icon) {
            finish();
            return;
        }

        // Switching kind restarts at page 1 with an emptied list, so rows of the previous kind
        // vanish at once instead of staying until the response arrives.
        pageIndex = 1;
        listView.setSelection(0);
        payRecords.clear();
        adapter.notifyDataSetChanged();

        switch (view.getId()) {
            case R.id.balance_record:
                currentType = 0;
                break;
            case R.id.coupon_record:
                currentType = 1;
                break;
        }

        initWallertDetailList();
    }

    //获取支付列表
    private void initWallertDetailList() {
        // Without a network the footer is stopped and pageIndex is left unchanged, so a later
        // load-more requests the same page.
        if (!NetUtils.isNetConnected(PayRecordActivity.this)) {
            Toast.makeText(PayRecordActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            xRefreshView.stopLoadMore();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The current page is sent; it advances only when the page loads, so a failed page is
        // requested again by the next load-more.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("Type", currentType);
        // The user id is read from stored preferences under the "UserID" key.
        map.put("UserId", SharedPreferencesUtils.getShareData("UserID"));
        SoapTask task = new SoapTask(PayRecordActivity.this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                // String.valueOf also logs a null result without throwing.
                Log.e("WallertDetailList_" + currentType, String.valueOf(generalResult));
                // The footer stops on every outcome, including a null or unsuccessful result.
                xRefreshView.stopLoadMore();

                // Only a non-null, successful result advances the page; after page 1 loads,
                // pageIndex becomes 2.
                if (generalResult != null && generalResult.isSuccess()) {
                    pageIndex++;
                    Gson gson = new Gson();
                    Type typeBalanceList = new TypeToken<List<PayRecord>>() {
                    }.getType();
                    payRecords.addAll(gson.fromJson(generalResult.getContent(),
                            typeBalanceList));
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The SOAP task runs in the background; its page is applied when it finishes.
        task.execute("WallertDetailList", map);
    }
}

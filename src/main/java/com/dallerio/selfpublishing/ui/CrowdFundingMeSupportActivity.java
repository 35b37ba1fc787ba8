/*
 * Lists the crowdfunding projects supported by the user stored under UserID, page by page.
 * onCreate wires the adapter to crowdProjects and sets up XRefreshView so that only a pull at the
 * bottom loads more. It then requests the first page, and each later pull calls the same loader.
 * Each successful response advances pageIndex and appends its items, so the list grows without
 * being cleared.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CrowdFundingMeSupportAdapter;
import com.dallerio.selfpublishing.bean.CrowdRemmend;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我支持的众筹
 */
public class CrowdFundingMeSupportActivity extends AppCompatActivity {

    @Bind(R.id.crowd_list)
    ListView crowdList;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    /**
     * The adapter and its list share one ArrayList, so adding to crowdProjects and calling
     * notifyDataSetChanged is how rows appear.
     */
    private BaseAdapter adapter;
    private List<CrowdRemmend> crowdProjects;
    /**
     * Next page to request, starting at 1; it is advanced only when a page loads.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_funding_me_support);
        ButterKnife.bind(this);
        crowdProjects = new ArrayList<>();
        adapter = new CrowdFundingMeSupportAdapter(this, crowdProjects);
        crowdList.setAdapter(adapter);

        initXRefreshView();             //init XRefreshView
        initCrowdSupportList();         //get crowdSupportList
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    /**
     * init XRefreshView
     */
    private void initXRefreshView() {
        // Pull-to-refresh at the top is off; more items load only on an explicit pull at the
        // bottom, never automatically.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                initCrowdSupportList();
            }
        });
    }
    /**
     * get crowdSupportList
     */
    private void initCrowdSupportList() {
        // With no network, no request is sent, so the load-more state is ended here as well as in
        // the callback.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            xRefreshView.stopLoadMore();
        } else {
            Map<String, Object> map = new HashMap<>();
            // Sends the current page, advanced only when the page loads, so the first call asks
            // for page 1 and the next for page 2.
            map.put("pageIndex", pageIndex);
            map.put("pageSize", 10);
            // UserId is read from the stored UserID preference on each call.
            map.put("UserId", SharedPreferencesUtils.getShareData("UserID"));
            Gson gson = new Gson();
            SoapTask soapTask = new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("CrowdSupportList", String.valueOf(result));
                    // Stopped before the result is checked, so a failed or null response also ends
                    // the load-more state.
                    xRefreshView.stopLoadMore();
                    if (result != null && result.isSuccess()) {
                        // Advanced only on success, so a failed page is requested again on the
                        // next pull. With pageSize 10, two full pages leave pageIndex at 3 and 20
                        // rows in the list.
                        pageIndex++;
                        Type listType = new TypeToken<List<CrowdRemmend>>() {
                        }.getType();
                        // Parsed as a JSON array of CrowdRemmend through the TypeToken's generic
                        // type.
                        crowdProjects.addAll( gson.fromJson(result.getContent(), listType));
                        adapter.notifyDataSetChanged();
                    }
                }
            };
            soapTask.execute("CrowdSupportList", map);
        }
    }
}

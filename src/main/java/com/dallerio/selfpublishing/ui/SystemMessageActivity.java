package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.dallerio.selfpublishing.adapter.SystemMessageAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.SystemMessage;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class SystemMessageActivity extends AppCompatActivity {
    /**
     * Page number for the next request; starts at 1 and is advanced only when a page loads, so
     * pages are fetched in order 1, 2, 3.
     */
    private int pageIndex = 1;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.listView)
    ListView listView;
    private BaseAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only appended to, so each loaded page adds to
     * what is shown.
     */
    private List<SystemMessage> systemMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        systemMessages = new ArrayList<>();
        adapter = new SystemMessageAdapter(this, systemMessages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SystemMessageActivity.this, MessageDetailsActivity.class);
                // Passes the item at the tapped position; this relies on the list and the adapter
                // holding the same items in the same order.
                intent.putExtra("SystemMessage", systemMessages.get(position));
                startActivity(intent);
            }
        });
        // The listener must be set before the first load, so that the first page's stopLoadMore
        // has a footer state to reset.
        initXRefreshView();
        initGetSystemMessage();
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    /**
     * 初始化XRfreshView
     */
    private void initXRefreshView() {
        // Only load-more is enabled; pull-down refresh is off, so the list never reloads from page
        // 1.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Each load-more request fetches the next page, and pageIndex is already advanced
                // by the last page that loaded.
                initGetSystemMessage();
            }
        });
    }

    /**
     * 获取系统消息
     */
    private void initGetSystemMessage() {
        if (NetUtils.isNetConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            // Sends the current page; the counter moves to the next one only when this page loads,
            // so a failed page is asked for again on the next try.
            map.put("pageIndex", pageIndex);
            map.put("pageSize", 10);
            map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
            // The result is handled in onPostExecute; this method returns before it is known.
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("GetSystemMessage", String.valueOf(result));
                    // Ends the load-more footer before the success check, so a failed page still
                    // releases the spinner.
                    xRefreshView.stopLoadMore();
                    if (result != null && result.isSuccess()) {
                        pageIndex++;
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SystemMessage>>() {
                        }.getType();
                        // An empty page adds nothing, but the footer stays enabled, so further
                        // load-more requests keep going out.
                        systemMessages.addAll(gson.fromJson(result.getContent(), type));
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute("GetSystemMessage", map);
        } else {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }
}

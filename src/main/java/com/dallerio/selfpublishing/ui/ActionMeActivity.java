/*
 * Shows the activities the stored user has joined, fetched from a SOAP service ten at a time.
 * onCreate binds the views, attaches the adapter to the shared actions list, enables pull-up
 * loading and requests the first page. initGetJoinActivityList serves both the first load and
 * every pull-up. It checks the network itself, and a successful reply appends the parsed items and
 * advances currentPageIndex.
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
import com.dallerio.selfpublishing.adapter.ActionMeJoinListAdapter;
import com.dallerio.selfpublishing.bean.Action;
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
 * 我参与的活动
 */
public class ActionMeActivity extends AppCompatActivity {

    @Bind(R.id.action_list)
    ListView actionList;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;

    /**
     * Shared with the adapter and only changed in place, so notifyDataSetChanged is enough to
     * refresh the list.
     */
    private List<Action> actions;
    private BaseAdapter adapter;
    /**
     * Page number of the next request, starting at 1.
     */
    private int currentPageIndex = 1;

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_me);
        ButterKnife.bind(this);

        actions = new ArrayList<>();
        adapter = new ActionMeJoinListAdapter(this, actions);
        actionList.setAdapter(adapter);

        initXRefreshView();
        // The first page is requested at once; when offline only a toast is shown and the list
        // stays empty.
        initGetJoinActivityList();
    }

    /**
     * 初始化可上拉加载更多的组件
     */
    private void initXRefreshView() {
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // No network check is needed here because initGetJoinActivityList makes it.
                initGetJoinActivityList();
            }
        });
    }

    /**
     * 获取我参与的活动列表
     */
    private void initGetJoinActivityList() {
        if (NetUtils.isNetConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            // The user ID is read from shared preferences under the key "UserID".
            map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
            // Sends the current page and moves on only when it loads, so a failed page is asked
            // for again on the next pull.
            map.put("pageIndex", currentPageIndex);
            map.put("pageSize", 10);
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    Log.e("GetJoinActivityList", String.valueOf(generalResult));
                    // Stops the load-more footer on every reply, successful or not.
                    xRefreshView.stopLoadMore();
                    if (generalResult != null && generalResult.isSuccess()) {
                        currentPageIndex++;
                        Gson gson = new Gson();
                        // The anonymous TypeToken keeps the List<Action> element type so Gson
                        // builds Action objects.
                        Type typeList = new TypeToken<List<Action>>() {
                        }.getType();
                        actions.addAll(gson.fromJson(generalResult.getContent(), typeList));
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute("GetJoinActivityList", map);
        } else {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            // No request runs when offline, so the footer is stopped here instead.
            xRefreshView.stopLoadMore();
        }
    }

}

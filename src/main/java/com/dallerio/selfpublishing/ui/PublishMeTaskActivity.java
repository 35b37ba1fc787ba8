/*
 * Lists the current user's publishing and printing tasks. onCreate attaches an adapter backed by
 * publishResources and then requests GetPublishTask through SoapTask. On success the JSON content
 * is parsed with Gson, appended to that same list, and shown by refreshing the adapter.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.PublishMeTaskAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的出版印制任务
 */
public class PublishMeTaskActivity extends AppCompatActivity {

    @Bind(R.id.listView)
    ListView listView;

    /**
     * This list is shared with the adapter, so it must be changed in place rather than reassigned
     * for new rows to appear.
     */
    private List<PublishResource> publishResources = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_me_task);
        ButterKnife.bind(this);
        adapter = new PublishMeTaskAdapter(this, publishResources);
        listView.setAdapter(adapter);
        // The request starts after the adapter is attached, so rows appended in the callback show
        // up through notifyDataSetChanged.
        initGetPublishTask();
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    /**
     * 获取出版印制任务
     */
    private void initGetPublishTask() {
        // With no network no request is sent, and the list stays empty.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                // The whole result, or "null", is logged at error level under this tag.
                Log.e("GetPublishTask", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    // Gson reads the content as a JSON array of PublishResource.
                    List<PublishResource> list = new Gson().fromJson(result.getContent(), new TypeToken<List<PublishResource>>() {
                    }.getType());
                    // addAll appends, so this method runs once per onCreate to avoid repeating
                    // rows.
                    publishResources.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The "no tasks" notice appears only after a successful but empty response. A
                    // failed request shows nothing.
                    if (publishResources.isEmpty()) {
                        Toast.makeText(PublishMeTaskActivity.this, "暂无出版印制任务", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute("GetPublishTask", map);
    }
}

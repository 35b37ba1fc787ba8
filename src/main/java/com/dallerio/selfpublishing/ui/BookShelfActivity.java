/*
 * Lists the works on the user's bookshelf and opens ReadLongActivity for the tapped one with its
 * ID and title. initGetBookShelf runs once from onCreate, sends GetBookShelf with the stored
 * UserID through a SoapTask, appends the parsed works to the list shared with
 * BookShelfWorksListAdapter and refreshes it. Offline it only shows a toast and leaves the list
 * empty.
 */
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.BookShelfWorksListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的书架
 */
public class BookShelfActivity extends AppCompatActivity {

    @Bind(R.id.listView)
    ListView listView;

    /**
     * Shared with the adapter, so a row position indexes it directly.
     */
    private List<Works> workses = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_shelf);
        ButterKnife.bind(this);
        adapter = new BookShelfWorksListAdapter(this, workses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BookShelfActivity.this, ReadLongActivity.class);
                intent.putExtra("worksID", workses.get(position).getID());
                intent.putExtra("worksTitle", workses.get(position).getArticleName());
                startActivity(intent);
            }
        });
        initGetBookShelf();
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    /**
     * 获取书架作品
     */
    private void initGetBookShelf() {
        // Offline, the toast is the only feedback and no request is made.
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
                Log.e("GetBookShelf", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    List<Works> list = new Gson().fromJson(result.getContent(), new TypeToken<List<Works>>() {
                    }.getType());
                    // Appends rather than replaces; the fetch runs only from onCreate, so the list
                    // starts empty each time.
                    workses.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The empty-shelf toast fires only after a successful call that returned zero
                    // works; a failed call shows nothing.
                    if (workses.isEmpty()) {
                        Toast.makeText(BookShelfActivity.this, "书架暂无作品", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute("GetBookShelf", map);
    }
}

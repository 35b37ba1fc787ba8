/*
 * Shows a paged list of news items of one type, given by the "newsType" extra, and opens
 * NewsContentActivity with the tapped item's title and ID. onCreate requests page 1 of 10, and
 * each pull-up load-more requests the next page. NewsListTask calls the SOAP method GetNews in the
 * background, then parses the JSON GeneralResult with Gson and appends its content to the news
 * list that the adapter shows. A progress dialog covers each request, and the load-more footer is
 * stopped when the request returns.
 */
package com.dallerio.selfpublishing.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.dallerio.selfpublishing.adapter.OriginalStoryListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.News;
import com.dallerio.selfpublishing.service.SoapObjectRequestService;
import com.dallerio.selfpublishing.util.NetUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 原创故事
 */
public class OriginalStoryActivity extends AppCompatActivity {
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.search_list)
    ListView originalList;

    private BaseAdapter adapter;
    private List<News> news;
    /**
     * Page most recently requested; load-more increments it before sending, so the first load-more
     * asks for page 2.
     */
    private int pageIndex = 1;//页码
    /**
     * Type code from the launching intent, 0 when the extra is absent; every request sends it as
     * NewType.
     */
    private int newsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_story);
        ButterKnife.bind(this);

        initXRefreshView();

        news = new ArrayList<>();
        // The adapter wraps this same list, so appending to news and calling notifyDataSetChanged
        // refreshes the view without a new adapter.
        adapter = new OriginalStoryListAdapter(this, news);
        originalList.setAdapter(adapter);
        originalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OriginalStoryActivity.this, NewsContentActivity.class);
                // position indexes news directly, since no header views are added to this list.
                intent.putExtra("newsTitle", news.get(position).getTitle());
                intent.putExtra("newsID", news.get(position).getID());
                startActivity(intent);
            }
        });

        newsType = getIntent().getIntExtra("newsType", 0);
        if (NetUtils.isNetConnected(this)) {
            // First page: type, page "1", size "10", all as strings because NewsListTask takes
            // String parameters; pageIndex stays 1.
            new NewsListTask().execute(newsType + "", "1", "10");
        } else {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        }


    }

    //初始化下拉刷新控件
    private void initXRefreshView() {
        xRefreshView.setPullRefreshEnable(false); //是否支持下拉刷新
        xRefreshView.setAutoLoadMore(false); //是否支持自动回弹到加载更多的高度以上
        xRefreshView.setPullLoadEnable(true); //设置是否使用上拉加载
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                if (NetUtils.isNetConnected(OriginalStoryActivity.this)) {
                    // Pre-increment: with pageIndex at 1 this sends "2" and leaves pageIndex at 2.
                    new NewsListTask().execute(newsType + "", ++pageIndex + "", "10");
                } else {
                    Toast.makeText(OriginalStoryActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                    // No request is made here, so the footer is stopped to keep it from staying in
                    // the loading state.
                    xRefreshView.stopLoadMore();
                }
            }
        });
    }

    //返回按钮
    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    /**
     * 获取新闻列表的异步任务
     */
    private class NewsListTask extends AsyncTask<String, Void, String> {
        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background call; onPostExecute cancels it.
            dialog = ProgressDialog.show(OriginalStoryActivity.this, "", "加载中");
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            // The map keys are the GetNews parameter names; the values stay the strings passed to
            // execute.
            map.put("NewType", params[0]);
            map.put("pageIndex", params[1]);
            map.put("pageSize", params[2]);
            // Returns the raw response text, which is parsed on the UI thread in onPostExecute.
            return soapObjectRequestService.soapGetResponseData("GetNews", map);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("GetNews", s);
            // The dialog and footer close before parsing, so they close whether the result
            // succeeds or fails.
            dialog.cancel();
            xRefreshView.stopLoadMore();

            Gson gson = new Gson();
            // Two-step parse: GeneralResult carries a success flag and content, and content is
            // itself JSON for the news array.
            GeneralResult generalResult = gson.fromJson(s, GeneralResult.class);
            if (generalResult.isSuccess()) {
                // The anonymous TypeToken subclass keeps the generic List<News> type, which a
                // class literal cannot express.
                Type typeList = new TypeToken<List<News>>() {
                }.getType();
                // Appended, not replaced, so pages build up in the order their responses arrive.
                news.addAll(gson.fromJson(generalResult.getContent(), typeList));
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(OriginalStoryActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

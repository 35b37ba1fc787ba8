/*
 * Shows a banner above a list of recommended books. onCreate sizes and loads the banner through
 * initGetBanner, attaches a PrintAdapter backed by the recommendbooks list, then has
 * initGetRecommendBook request six books. Each request is skipped with a toast when offline. On
 * success the callbacks parse the JSON content with Gson and push the result into the banner view
 * or the shared list.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.PrintAdapter;
import com.dallerio.selfpublishing.bean.Banner;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.RecommendBook;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.BannerScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打印
 */
public class PrintActivity extends AppCompatActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.banner_view)
    BannerScrollView bannerView;

    /**
     * The adapter holds the same list instance that the recommend callback appends to, so
     * notifyDataSetChanged is enough to show new items.
     */
    private PrintAdapter adapter;
    private List<RecommendBook> recommendbooks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        ButterKnife.bind(this);
        initGetBanner();
        listView.setFocusable(false);
        recommendbooks = new ArrayList<>();
        adapter = new PrintAdapter(this, recommendbooks);
        listView.setAdapter(adapter);
        initGetRecommendBook();
    }

    @OnClick({R.id.return_icon})
    public void onClick() {
        System.gc();
        System.gc();
        finish();
    }
    private void initGetBanner() {

        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // Height is half the screen width, a 2:1 banner, so a 1080-pixel-wide screen gets 540.
        // This runs before the network check, so the space is reserved even when offline.
        params.height = ToolsUtil.getScreenWidth(this)/2;
        bannerView.setLayoutParams(params);

        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this,"网络连接不可用",Toast.LENGTH_SHORT).show();
            return;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("size",3);
        map.put("modelType",4);

        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("GetBanner", String.valueOf(generalResult));
                if (generalResult != null && generalResult.isSuccess()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<Banner> type, which
                    // Gson needs to build typed list elements instead of maps.
                    Type typeList = new TypeToken<List<Banner>>() {
                    }.getType();
                    List<Banner> banners = gson.fromJson(generalResult.getContent(), typeList);
                    bannerView.loadResource(PrintActivity.this,banners);
                }
            }
        }.execute("GetBanner", map);
    }

    private void initGetRecommendBook() {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this,"网络连接不可用",Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("Count", 6);
        Gson gson = new Gson();
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("GetRecommendBook", String.valueOf(generalResult));
                if (generalResult != null && generalResult.isSuccess()) {
                    Type recommendbookslist = new TypeToken<List<RecommendBook>>(){}.getType();
                    // Appends instead of replacing, so the list grows with each successful call;
                    // onCreate makes only one.
                    recommendbooks.addAll(
                            gson.fromJson(
                                    generalResult.getContent(),recommendbookslist));
                    adapter.notifyDataSetChanged();
                }
                // Runs on success and failure alike, so the list view's height is set from
                // whatever items it holds at that point.
                ToolsUtil.setListViewHeightBasedOnChildren(listView);
            }
        }.execute("GetRecommendBook", map);
    }
}

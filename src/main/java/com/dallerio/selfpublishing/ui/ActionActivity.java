/*
 * Screen listing activities with a banner on top and a category tab row. On create, it binds
 * views, hooks a ListView to an adapter that shares the actions list, and starts two SOAP requests
 * through SoapTask subclasses: one for up to three banners and one for the first page of
 * activities in the current category. Tapping a category tab stores its number in
 * currentClassifyID and reloads the list. Each reply is parsed with Gson on the main thread inside
 * onPostExecute.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.ActionListAdapter;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.bean.Banner;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.BannerScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionActivity extends AppCompatActivity {

    @Bind(R.id.banner_view)
    BannerScrollView bannerView;

    @Bind(R.id.listView)
    ListView listView;
    private ActionListAdapter adapter;
    private List<Action> actions;
    /**
     * Category sent as "type": 0 new-book reading, 1 recommendation, 2 essay, 3 vote draw, 4
     * offline. Starts at 0.
     */
    private int currentClassifyID=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        // Must run before listView or bannerView is touched, since both are filled in by the
        // binder.
        ButterKnife.bind(this);
        actions=new ArrayList<>();
        listView.setFocusable(false);
        // The adapter holds this same list instance. Reloads therefore clear and refill it in
        // place rather than replacing it, and then notify the adapter.
        adapter= new ActionListAdapter(this,actions);
        listView.setAdapter(adapter);
        ToolsUtil.setListViewHeightBasedOnChildren(listView);
        initGetBanner();
        initGetActivityList(currentClassifyID);
    }

    @OnClick({R.id.return_icon,R.id.search_icon,R.id.new_book_read, R.id.recommend_meeting, R.id.essay, R.id.vote_draw, R.id.offline_action,R.id.more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon://返回
                System.gc();
                System.gc();
                finish();
                break;
            case R.id.search_icon://搜索
                Intent searchIntent = new Intent(this, SearchActivity.class);
                // searchType 4 is passed as-is to SearchActivity.
                searchIntent.putExtra("searchType", 4);
                startActivity(searchIntent);
                break;
            case R.id.new_book_read://新书阅读
                // Each tab only changes the category and reloads. No state beyond
                // currentClassifyID is kept between taps.
                currentClassifyID = 0;
                initGetActivityList(currentClassifyID);
                break;
            case R.id.recommend_meeting://推荐会
                currentClassifyID = 1;
                initGetActivityList(currentClassifyID);
                break;
            case R.id.essay://笔会
                currentClassifyID = 2;
                initGetActivityList(currentClassifyID);
                break;
            case R.id.vote_draw://投票抽奖
                currentClassifyID = 3;
                initGetActivityList(currentClassifyID);
                break;
            case R.id.offline_action://线下活动
                currentClassifyID = 4;
                initGetActivityList(currentClassifyID);
                break;
            case R.id.more://更多
                startActivity(new Intent(this,ActionListActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * When offline, only a toast is shown and the current rows are left unchanged.
     */
    private void initGetActivityList(int type) {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> requestParams = new HashMap();
            requestParams.put("type", type);
            // Always the first page of five rows, so this screen shows at most five activities per
            // category.
            requestParams.put("pageIndex", 1);
            requestParams.put("pageSize", 5);
            // The task runs in the background; the list is reloaded in onPostExecute.
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("GetActivityList", String.valueOf(result));
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Action>>() {}.getType();
                        // Clear happens only on success, so a failed reload keeps the previous
                        // category's rows visible.
                        actions.clear();
                        actions.addAll(gson.fromJson(result.getContent(), listType));
                        adapter.notifyDataSetChanged();
                        // The list height is recomputed after the rows change. The earlier call in
                        // onCreate ran with an empty list.
                        ToolsUtil.setListViewHeightBasedOnChildren(listView);
                    }
                }
            }.execute("GetActivityList", requestParams);
        }
    }
    private void initGetBanner() {
        ViewGroup.LayoutParams linearParams = this.bannerView.getLayoutParams();
        // The banner is made half as tall as the screen is wide. For example, a 1080-pixel-wide
        // screen gives a 540-pixel banner. This runs even when offline.
        linearParams.height = ToolsUtil.getScreenWidth(this)/2;
        this.bannerView.setLayoutParams(linearParams);
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> requestParams = new HashMap();
            // Requests three banners of modelType 2.
            requestParams.put("size", 3);
            requestParams.put("modelType", 2);
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("GetBanner", String.valueOf(result));
                    // A failed or empty reply leaves the banner without content and shows no
                    // message.
                    if (result == null || !result.isSuccess()) {
                        return;
                    }
                    Gson gson = new Gson();
                    ActionActivity.this.bannerView.loadResource(ActionActivity.this, gson.fromJson(result.getContent(), new TypeToken<List<Banner>>() {
                    }.getType()));
                }
            }.execute("GetBanner", requestParams);
        }
    }
}

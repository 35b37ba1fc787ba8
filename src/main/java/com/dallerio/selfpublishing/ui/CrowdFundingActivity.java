/*
 * Shows the crowdfunding screen: a banner sized from the screen width and two lists, hot and
 * completed projects, each filled by its own background SoapTask call. onCreate binds the views
 * and starts the banner load. It then wires each list to an adapter over its own ArrayList before
 * starting the two list loads, so results arriving later append to those lists and notify the
 * adapters. Every load checks the network first and only shows a toast when it is down. Clicks on
 * back, search and co_more all reach onClick, which picks the action by view id.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CrowdFundingAdapter;
import com.dallerio.selfpublishing.bean.Banner;
import com.dallerio.selfpublishing.bean.CrowdRemmend;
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

/**
 * 众筹
 */
public class CrowdFundingActivity extends AppCompatActivity {

    /**
     * Filled by the generated view binder during ButterKnife.bind; these fields are null until
     * that call.
     */
    @Bind(R.id.banner_view)
    BannerScrollView bannerView;
    @Bind(R.id.hot_list)
    ListView hotList;
    @Bind(R.id.complete_list)
    ListView completeList;
    @Bind(R.id.co_more)
    LinearLayout coMore;
    /**
     * Backing lists handed to the adapters in onCreate; the load callbacks add to these same
     * objects.
     */
    private List<CrowdRemmend> hotListData;
    private List<CrowdRemmend> completeListData;
    private CrowdFundingAdapter hotListAdapter;
    private CrowdFundingAdapter completeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        // bind must come before initGetBanner, which reads bannerView's layout params.
        setContentView(R.layout.activity_crowd_funding);
        ButterKnife.bind(this);
        initGetBanner();
        // Both lists are made non-focusable so they do not take focus when the screen opens.
        hotList.setFocusable(false);
        completeList.setFocusable(false);
        hotListData=new ArrayList<>();
        completeListData=new ArrayList<>();
        hotListAdapter=new CrowdFundingAdapter(this,hotListData);
        completeListAdapter=new CrowdFundingAdapter(this,completeListData);
        hotList.setAdapter(hotListAdapter);
        completeList.setAdapter(completeListAdapter);
        // Each load runs in the background and fills its view when its result arrives.
        getHotListData();
        getCompleteListData();
    }

    /**
     * 获取图片轮播新闻
     */
    private void initGetBanner() {
        //设置广告栏的高宽(根据用户当前屏幕的宽度，已广告的格式填充)
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // The banner is half the screen width tall; a 1080 px wide screen gives a 540 px banner.
        // The division is integer division, so any odd pixel is dropped.
        layoutParams.height = ToolsUtil.getScreenWidth(CrowdFundingActivity.this) / 2;
        bannerView.setLayoutParams(layoutParams);
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            // The banner request is sent with size 3 and modelType 5, passed to SoapTask as a
            // name-to-value map.
            Map<String, Object> map = new HashMap<>();
            map.put("size", 3);
            map.put("modelType", 5);
            SoapTask soapTask = new SoapTask(CrowdFundingActivity.this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("GetBanner", String.valueOf(result));
                    if (result != null && result.isSuccess()) {
                        //解析轮播图数据
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type List<Banner>, so
                        // Gson builds Banner items rather than untyped maps.
                        Type listType = new TypeToken<List<Banner>>() {
                        }.getType();
                        List<Banner> data = gson.fromJson(result.getContent(), listType);
                        // If the call is not a success, the banner keeps whatever it showed before.
                        bannerView.loadResource(CrowdFundingActivity.this,data);
                    }
                }
            };
            // Runs in the background; the result is handled in onPostExecute above.
            soapTask.execute("GetBanner", map);
        }
    }
    /**
     * Loads the hot list by calling GetCrowdRemmend with Type "0", parsing a successful result
     * into CrowdRemmend items and appending them to hotListData. Items are added and never
     * cleared, so each call grows the list.
     */
    private void getHotListData(){
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String,Object> map=new HashMap<>();
            map.put("Type","0");
            // Created here and captured by the callback that parses the response.
            Gson gson=new Gson();
            SoapTask soapTask=new SoapTask(CrowdFundingActivity.this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("GetCrowdRemmend",String.valueOf(result));
                    if (result != null && result.isSuccess()){
                        Type listType=new TypeToken<List<CrowdRemmend>>(){}.getType();
                        // Content of exactly "1" is not parsed and leaves the list unchanged; any
                        // other content is read as a JSON array.
                        if (!result.getContent().equals("1")) {
                            List<CrowdRemmend> data = gson.fromJson(result.getContent(), listType);
                            hotListData.addAll(data);
                            hotListAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs after every result, success or not, so the list's height is
                    // recalculated from its current rows.
                    ToolsUtil.setListViewHeightBasedOnChildren(hotList);
                }
            };
            soapTask.execute("GetCrowdRemmend",map);
        }
    }
    /**
     * Same flow as getHotListData, but it sends Type "1" and fills completeListData and
     * completeList.
     */
    private void getCompleteListData(){
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String,Object> map=new HashMap<>();
            map.put("Type","1");
            Gson gson=new Gson();
            SoapTask soapTask=new SoapTask(CrowdFundingActivity.this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("GetCrowdRemmend",String.valueOf(result));
                    if (result != null && result.isSuccess()){
                        Type listType=new TypeToken<List<CrowdRemmend>>(){}.getType();
                        if (!result.getContent().equals("1")) {
                            List<CrowdRemmend> data = gson.fromJson(result.getContent(), listType);
                            completeListData.addAll(data);
                            completeListAdapter.notifyDataSetChanged();
                        }
                    }
                    // As with the hot list, this runs on every result, after any new rows are
                    // added.
                    ToolsUtil.setListViewHeightBasedOnChildren(completeList);
                }
            };
            soapTask.execute("GetCrowdRemmend",map);
        }
    }
    /**
     * Returning true lets the inflated R.menu.main be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * One handler serves all three clickable views; the generated binder forwards each click with
     * the clicked view, and the switch picks the action by its id.
     */
    @OnClick({R.id.return_icon, R.id.search_icon,R.id.co_more})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.return_icon:
                System.gc();
                System.gc();
                finish();
                break;
            // Passes searchType 3 as an intent extra when starting SearchActivity.
            case R.id.search_icon:
                Intent searchIntent=new Intent(CrowdFundingActivity.this,SearchActivity.class);
                searchIntent.putExtra("searchType",3);
                startActivity(searchIntent);
                break;
            // Starts CrowdFundingMoreActivity without finishing this one, so back returns here.
            case R.id.co_more:
                intent=new Intent(this,CrowdFundingMoreActivity.class);
                startActivity(intent);
                break;
        }
    }
}

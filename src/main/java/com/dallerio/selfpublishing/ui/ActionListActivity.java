/*
 * Shows a paged list of activities filtered by category, loaded from a SOAP service ten at a time.
 * onCreate binds the views, wires the adapter to the shared actions list, sets up pull-up loading
 * and the category pop-up, then asks for the first page if the network is up. Each request sends
 * currentClassifyID and currentPageIndex, and a successful reply appends the parsed items and
 * advances the page. Picking a category in the pop-up resets the page to 1, empties the list and
 * loads again.
 */
package com.dallerio.selfpublishing.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.ActionListAdapter;
import com.dallerio.selfpublishing.adapter.TextListAdapter;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.WorksCategory;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动列表
 */
public class ActionListActivity extends AppCompatActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.top_title_classify)
    TextView topTitleClassify;
    @Bind(R.id.top_pop_menu)
    LinearLayout topPopMenu;
    @Bind(R.id.action_list)
    ListView actionList;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;

    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    private List<Action> actions;
    private ActionListAdapter adapter;
    private PopupWindow popupWindow;
    private ListView classifyList;
    private List<WorksCategory> classifies;

    /**
     * Each label's index becomes its category ID, so the first label is sent as type "0" and the
     * third as type "2".
     */
    private String[] classifyArray = new String[]{"新书试读", "推荐会", "征文", "投票抽奖", "线下活动"};
    /**
     * Starts as "0", the ID the first label receives.
     */
    private String currentClassifyID = "0";
    private int currentPageIndex = 1;

    @OnClick({R.id.return_icon, R.id.top_pop_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.top_pop_menu:
                // The adapter and item listener are set again each time the menu opens. classifies
                // and classifyList must already exist, and onCreate creates them.
                this.initClassifyList();
                popupWindow.showAsDropDown(topPopMenu);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_list);
        ButterKnife.bind(this);

        actions = new ArrayList<>();
        adapter = new ActionListAdapter(this, actions);
        actionList.setAdapter(adapter);

        initXRefreshView();
        initClassifyPopupWindow();
        if (NetUtils.isNetConnected(this)) {
            initGetActivityList(currentClassifyID);
        } else {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化可上拉加载更多的组件
     */
    private void initXRefreshView() {
        // Only pull-up loading is enabled, and it starts on the user's pull, not automatically.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                if (NetUtils.isNetConnected(ActionListActivity.this)) {
                    initGetActivityList(currentClassifyID);
                } else {
                    Toast.makeText(ActionListActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                    // No request is sent, so the loading indicator is stopped here; otherwise only
                    // onPostExecute stops it.
                    xRefreshView.stopLoadMore();
                }
            }
        });
    }

    /**
     * 活动分类弹出框
     */
    private void initClassifyPopupWindow() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popwindow_classify, null);
        classifyList = (ListView) contentView.findViewById(R.id.classify_list);
        popupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With focus, outside touches enabled and a non-null background, a tap outside the pop-up
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        classifies = new ArrayList<>();
        for (int i = 0; i < this.classifyArray.length; i++) {
            WorksCategory worksCategory = new WorksCategory();
            worksCategory.setID("" + i);
            worksCategory.setCategoryName(this.classifyArray[i]);
            classifies.add(worksCategory);
        }
    }

    /**
     * 初始化分类列表
     */
    private void initClassifyList() {
        classifyList.setAdapter(new TextListAdapter(this, classifies));
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes classifies directly because the adapter was built from that
                // same list.
                topTitleClassify.setText(classifies.get(i).getCategoryName());
                popupWindow.dismiss();

                // The ID is stored before the network check, so it is kept even when no request is
                // made.
                currentClassifyID = classifies.get(i).getID();
                if (NetUtils.isNetConnected(ActionListActivity.this)) {
                    // Page, list and scroll position are reset before the request, so the new
                    // category starts from page 1 on an empty list.
                    currentPageIndex = 1;
                    actions.clear();
                    adapter.notifyDataSetChanged();
                    actionList.setSelection(0);
                    initGetActivityList(currentClassifyID);
                } else {
                    Toast.makeText(ActionListActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取活动列表
     */
    private void initGetActivityList(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // Sends the current page; the counter advances only when that page loads, so a failed or
        // unsuccessful call asks for the same page again; the first call sends 1, the next sends 2.
        map.put("pageIndex", currentPageIndex);
        map.put("pageSize", 10);
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("GetActivityList", String.valueOf(generalResult));
                // Runs for every reply, failures included, so the load-more footer always
                // finishes.
                xRefreshView.stopLoadMore();
                // On a null or unsuccessful result nothing is appended and the page number stays
                // the same.
                if (generalResult != null && generalResult.isSuccess()) {
                    currentPageIndex++;
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<Action> element type for
                    // Gson, which a plain List class would lose.
                    Type typeList = new TypeToken<List<Action>>() {
                    }.getType();
                    actions.addAll(gson.fromJson(generalResult.getContent(), typeList));
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetActivityList", map);
    }

}

/*
 * Lists self-published books page by page from the SOAP "SP_ResourceList" call, with optional
 * sorting by publishing time or by price. The fetched items are appended to one list that the
 * adapter also shows, and the page counter, sort type and sort mode are shared between the loader,
 * the load-more callback and the sort popup. Choosing a sort resets paging and clears the list
 * before reloading, and tapping a row opens the detail screen with that book's ID.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.PublishBookAdapter;
import com.dallerio.selfpublishing.adapter.TextListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.bean.WorksCategory;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新书列表（更多）界面
 */
public class PublishBookMoreActivity extends AppCompatActivity {

    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.publish_list)
    ListView publishList;
    /**
     * Wraps the same publishResources list, so changing the list and calling notifyDataSetChanged
     * updates the rows.
     */
    private BaseAdapter adapter;
    private List<PublishResource> publishResources;

    /**
     * The next page to request; it is incremented when a page loads, so pages go 1, 2, 3, and a
     * new sort order sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 until a header is tapped; publishing time sets 0 and price sets 1.
     */
    private int sortType = -1;
    /**
     * Stays -1 until a popup choice is made; it then equals the chosen row's position, 0 for 升序
     * and 1 for 降序.
     */
    private int sortMode = -1;
    private ListView classifyList;
    private PopupWindow popupWindow;
    private List<WorksCategory> sortWayList;
    /**
     * The array order fixes the sortMode values, because the clicked index is sent as sortMode.
     */
    private String[] sortWayArray = {"升序", "降序"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_more);
        ButterKnife.bind(this);

        publishResources = new ArrayList<>();
        adapter = new PublishBookAdapter(this, publishResources);
        publishList.setAdapter(adapter);

        initClassifyPopupWindow();
        initXRefreshView();
        initSP_ResourceList();

        publishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PublishBookMoreActivity.this, PublishBookDetailActivity.class);
                // The position indexes the shared list directly, which matches because the list
                // view has no header rows.
                intent.putExtra("resourceID", publishResources.get(position).getID());
                startActivity(intent);
            }
        });
    }

    private void initXRefreshView() {
        // Pull-to-refresh and automatic loading are off; the user pulls up at the bottom to load
        // the next page.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                initSP_ResourceList();
            }
        });
    }

    /**
     * 排序方式弹窗
     */
    private void initClassifyPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_classify, null);
        classifyList = (ListView) contentView.findViewById(R.id.classify_list);
        //设置popupwindow的宽和高
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);

        sortWayList = new ArrayList<>();
        for (int i = 0; i < sortWayArray.length; i++) {
            WorksCategory worksCategory = new WorksCategory();
            // Each entry's ID is its index as a string, which is the same value later sent as
            // sortMode.
            worksCategory.setID(i + "");
            worksCategory.setCategoryName(sortWayArray[i]);
            sortWayList.add(worksCategory);
        }
        classifyList.setAdapter(new TextListAdapter(this, sortWayList));
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Order matters: sortMode and pageIndex are set and the list is cleared before the
                // reload, so the first page of the new order replaces the old rows.
                sortMode = position;
                pageIndex = 1;
                publishResources.clear();
                adapter.notifyDataSetChanged();
                initSP_ResourceList();
                // Scrolls back to the top, since the rows now start from page one.
                publishList.setSelection(0);
            }
        });
        // Forces the popup's list to wrap its content, so both rows show without scrolling.
        ViewGroup.LayoutParams params = classifyList.getLayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        classifyList.setLayoutParams(params);
    }

    private void initSP_ResourceList() {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The current value is sent and incremented only when the page loads, so a failed page is
        // requested again by the next load-more.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("bookName", "");
        map.put("sortType", sortType);
        map.put("sortMode", sortMode);
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                // Stops the load-more spinner before the null check, so the footer never stays in its
                // loading state.
                xRefreshView.stopLoadMore();
                if (result == null) {
                    return;
                }
                Log.e("SP_ResourceList", result.toString());
                if (result.isSuccess()) {
                    pageIndex++;
                    Gson gson = new Gson();
                    Type typeList = new TypeToken<List<PublishResource>>() {
                    }.getType();
                    // Appends the new page instead of replacing the list, so earlier pages stay
                    // visible.
                    publishResources.addAll(gson.fromJson(result.getContent(), typeList));
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("SP_ResourceList", map);
    }

    @OnClick({R.id.return_icon, R.id.publishing_time, R.id.price})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.publishing_time:
                // The sort type is set when the popup opens, so it takes effect on the next load
                // even if the popup is dismissed without a choice.
                sortType = 0;
                popupWindow.showAsDropDown(v);
                break;
            case R.id.price:
                sortType = 1;
                popupWindow.showAsDropDown(v);
                break;
        }
    }
}

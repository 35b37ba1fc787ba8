/*
 * Shows a paged list of crowdfunding projects that the user can filter by status and reorder by
 * sort mode through one shared drop-down menu. Each fetch sends the current status ID, sort ID and
 * page number to a SOAP service, then appends the decoded JSON results to the list backing the
 * adapter. Pulling up loads the next page. Picking a menu entry clears the list, resets paging to
 * 1 and fetches again.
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
import com.dallerio.selfpublishing.adapter.CrowdFundingAdapter;
import com.dallerio.selfpublishing.adapter.TextListAdapter;
import com.dallerio.selfpublishing.bean.CrowdRemmend;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.WorksCategory;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdFundingMoreActivity extends AppCompatActivity {

    @Bind(R.id.whole)
    LinearLayout whole;
    @Bind(R.id.Default)
    LinearLayout Default;
    @Bind(R.id.crowd_list)
    ListView crowdList;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.state_title)
    TextView stateTitle;
    @Bind(R.id.sort_title)
    TextView sortTitle;
    /**
     * Created once in onCreate and shared by both menus. Each open swaps in its own entries and
     * item handler, so the menu opened last decides what an item click does.
     */
    private PopupWindow popupWindow;
    private ListView classifyListView;
    private List<WorksCategory> sortWayList;
    private String[] sortWayArray = {"默认", "最新上线", "最受欢迎", "即将结束"};
    private String[] classifyArray = {"全部", "筹款中", "筹款成功 ", "出版中", "项目成功"};
    private List<WorksCategory> classifyList;
    private List<CrowdRemmend> crowdProjects;
    private CrowdFundingAdapter adapter;
    /**
     * Next page to request. It starts at 1 and only moves forward after a successful response.
     */
    private int pageIndex = 1;
    private String currentCategoryID="1";
    private String currentSortWayID="1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_funding_more);
        ButterKnife.bind(this);
        initClassifyPopupWindow();
        initXRefreshView();
        // The list exists before the adapter receives it. The first page is requested only after
        // the adapter is attached, because the response callback notifies it.
        crowdProjects = new ArrayList<>();
        adapter = new CrowdFundingAdapter(this, crowdProjects);
        crowdList.setAdapter(adapter);
        initOtherCrowdProject();
    }

    private void initXRefreshView() {
        // Only pull-up load-more is enabled. Each such gesture calls initOtherCrowdProject, which
        // asks for the page currently held in pageIndex.
        xRefreshView.setPullRefreshEnable(false);
        // 是否可以自动加载更
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                initOtherCrowdProject();
            }
        });
    }

    private void initClassifyPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_classify, null);
        classifyListView = (ListView) view.findViewById(R.id.classify_list);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup wraps its content and is focusable and outside-touchable. A background
        // drawable is set so that taps outside it can dismiss it.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        sortWayList = new ArrayList<>();
        // IDs are 1-based positions as strings: index 0 becomes "1" and index 2 becomes "3". So
        // the default "1" in currentCategoryID and currentSortWayID matches the first entry of
        // each menu.
        for (int i = 0; i < sortWayArray.length; i++) {
            WorksCategory worksCategory = new WorksCategory();
            worksCategory.setID(i + 1 + "");
            worksCategory.setCategoryName(sortWayArray[i]);
            sortWayList.add(worksCategory);
        }
        classifyList = new ArrayList<>();
        for (int i = 0; i < classifyArray.length; i++) {
            WorksCategory worksCategory = new WorksCategory();
            worksCategory.setID(i + 1 + "");
            worksCategory.setCategoryName(classifyArray[i]);
            classifyList.add(worksCategory);
        }
    }

    /**
     * Status menu: fills the shared list view with the given entries, installs a handler that
     * applies the tapped status, then shows the popup under the anchor view.
     */
    private void initClassifyList(final List<WorksCategory> classifies, View view) {
        classifyListView.setAdapter(new TextListAdapter(this, classifies));
        classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A selection restarts paging. The list is emptied and redrawn, pageIndex goes
                // back to 1 and the new status ID is stored, all before the fetch, so the request
                // carries the new filter and page 1. The list then scrolls to the top.
                popupWindow.dismiss();
                stateTitle.setText(classifies.get(position).getCategoryName());
                Log.e("classifyID", classifies.get(position).getID());
                crowdProjects.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                currentCategoryID = classifies.get(position).getID();
                initOtherCrowdProject();
                crowdList.setSelection(0);
            }
        });
        popupWindow.showAsDropDown(view);
        // On every open, the inner list view's height is set back to wrap its content.
        ViewGroup.LayoutParams params = classifyListView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        classifyListView.setLayoutParams(params);
    }

    /**
     * Sort menu: same flow as the status menu, but a selection updates the sort title and
     * currentSortWayID and keeps the current status filter.
     */
    private void initSortWayList(final List<WorksCategory> sortWays, View view) {
        classifyListView.setAdapter(new TextListAdapter(this, sortWays));
        classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                sortTitle.setText(sortWays.get(position).getCategoryName());
                Log.e("SortWayID", sortWays.get(position).getID());
                crowdProjects.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                currentSortWayID = sortWays.get(position).getID();
                initOtherCrowdProject();
                crowdList.setSelection(0);
            }
        });
        popupWindow.showAsDropDown(view);
        ViewGroup.LayoutParams params = classifyListView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        classifyListView.setLayoutParams(params);
    }

    /**
     * Routes the three clicks bound by the view binder. The back icon closes the screen, whole
     * opens the status menu and Default opens the sort menu, each anchored under its own view.
     */
    @OnClick({R.id.return_icon, R.id.whole, R.id.Default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.whole:
                initClassifyList(classifyList, whole);
                break;
            case R.id.Default:
                initSortWayList(sortWayList, Default);
                break;
        }
    }
    private void initOtherCrowdProject() {
        // Without a connection, only a toast is shown and no request is made, so pageIndex and the
        // list stay unchanged.
        if(!NetUtils.isNetConnected(this)){
            Toast.makeText(this,"网络连接不可用",Toast.LENGTH_SHORT).show();
        }else{
            Map<String, Object> map = new HashMap<>();
            map.put("status",currentCategoryID);
            map.put("orderby",currentSortWayID);
            // pageIndex is sent and advanced when that page loads, so the first request asks for
            // page 1 and every later load-more asks for the next page; a filter change resets it
            // to 1 before calling.
            map.put("pageIndex",pageIndex);
            map.put("pageSize",10);
            // The SOAP task runs in the background; the list is filled in onPostExecute.
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    Log.e("OtherCrowdProject",String.valueOf(generalResult));
                    // The load-more indicator is stopped whatever the outcome. On a null or failed
                    // result the page is not advanced, so the next pull asks for the same page
                    // again.
                    xRefreshView.stopLoadMore();
                    if(generalResult != null && generalResult.isSuccess()){
                        // The content string is parsed as a JSON array of projects and appended
                        // after the rows already shown.
                        pageIndex++;
                        Gson gson = new Gson();
                        Type typeList =   new TypeToken<List<CrowdRemmend>>(){}.getType();
                        crowdProjects.addAll(gson.fromJson(generalResult.getContent(),typeList));
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute("OtherCrowdProject",map);
        }
    }
}

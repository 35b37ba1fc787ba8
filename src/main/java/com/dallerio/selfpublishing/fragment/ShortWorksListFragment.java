/*
 * Shows a paged list of short works fetched from a SOAP service, filtered by a category and a sort
 * order the user picks from one shared drop-down. onCreateView binds the views, builds the
 * PopupWindow and the fixed sort list, then starts ShortWorksListTask for the first page. Pulling
 * up at the list's end runs the task again for the next page. Picking a category or sort entry
 * clears the list, resets pageIndex to 1 and reloads with the new filter; the tasks read
 * currentCategoryID, currentSortWayID and pageIndex from the fragment's fields. Each task's
 * onPostExecute checks getView() and does nothing once the view is destroyed.
 */
package com.dallerio.selfpublishing.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.dallerio.selfpublishing.adapter.ShortWorksListAdapter;
import com.dallerio.selfpublishing.adapter.TextListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.bean.WorksCategory;
import com.dallerio.selfpublishing.service.SoapObjectRequestService;
import com.dallerio.selfpublishing.util.NetUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShortWorksListFragment extends Fragment {


    /**
     * These bound fields are filled by ButterKnife.bind and set to null on unbind, so they hold
     * views only between onCreateView and onDestroyView.
     */
    @Bind(R.id.long_short_list)
    ListView longShortList;
    @Bind(R.id.works_classify)
    LinearLayout worksClassify;
    @Bind(R.id.sort_way)
    LinearLayout sortWay;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.works_classify_title)
    TextView worksClassifyTitle;
    @Bind(R.id.sort_way_title)
    TextView sortWayTitle;


    /**
     * This is the only ListView inside popupWindow, used for both the category list and the sort
     * list; each opening replaces its adapter, item listener and height.
     */
    private ListView classifyList;
    private PopupWindow popupWindow;
    /**
     * This list object is shared with the adapter: tasks append to it and the filter handlers
     * clear it, so it must be changed in place, never replaced.
     */
    private List<Works> works;
    private ShortWorksListAdapter adapter;
    /**
     * These are fixed sort choices built from sortWayArray, and each ID is its array index, from
     * "0" for 更新 up to "3" for 点赞.
     */
    private List<WorksCategory> sortWayList;
    /** Progress dialogs of the tasks, dismissed in onDestroyView so none outlives the screen. */
    private List<ProgressDialog> dialogs = new ArrayList<>();
    private String[] sortWayArray = {"更新", "点击", "收藏", "点赞"};
    /**
     * Next page to request; a task sends the current value and increments it when the page loads, so it
     * is one ahead of the last page fetched.
     */
    private int pageIndex = 1;
    /**
     * An empty value means no category filter and matches the 全部 entry that CategoryTask puts
     * first, whose ID is also empty.
     */
    private String currentCategoryID = "";
    /**
     * The value "0" is the ID of the first sort entry, so the first load sorts as if 更新 had been
     * picked.
     */
    private String currentSortWayID = "0";


    public ShortWorksListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_long_short_works, container, false);
        // Binding has to happen before initXRefreshView and setAdapter below, which use bound
        // fields.
        ButterKnife.bind(this, view);
        initClassifyPopupWindow();
        initXRefreshView();
        works = new ArrayList<>();
        // The adapter gets this same list, so later addAll and clear on works show up after
        // notifyDataSetChanged.
        adapter = new ShortWorksListAdapter(getContext(), works);

        longShortList.setAdapter(adapter);

        // Without a connection no task starts, and the list stays empty until a later load-more or
        // filter pick.
        if (NetUtils.isNetConnected(getContext())) {
            new ShortWorksListTask().execute();
        } else {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        // Dialogs are dismissed here because a task still running cannot close its own: its
        // onPostExecute returns early once getView() is null.
        for (ProgressDialog dialog : dialogs) {
            dialog.dismiss();
        }
        super.onDestroyView();
        // Unbinding after super clears the bound fields, so tasks that finish later depend on the
        // getView() check and not on these fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.works_classify, R.id.sort_way})
    public void onClick(View view) {
        // The category list is fetched from the service on every tap, while the sort list is local
        // and opens at once.
        switch (view.getId()) {
            case R.id.works_classify:
                if (NetUtils.isNetConnected(getContext())) {
                    new CategoryTask().execute();
                } else {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sort_way:
                initSortWayList(sortWayList, sortWay);
                break;
            default:
                break;
        }
    }

    private void initXRefreshView() {
        // Only pulling up at the end loads more; pull-to-refresh and automatic loading are off, so
        // every later page comes from a user gesture.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                if (NetUtils.isNetConnected(getContext())) {
                    new ShortWorksListTask().execute();
                } else {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                    // When offline no task runs, so nothing else would call stopLoadMore and the
                    // footer would stay in its loading state.
                    xRefreshView.stopLoadMore();
                }
            }
        });
    }

    private void initClassifyPopupWindow() {
        //PopupWindow中显示的布局
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_classify, null);
        // The popup content is inflated once here; initClassifyList or initSortWayList fills
        // classifyList each time it opens.
        classifyList = (ListView) contentView.findViewById(R.id.classify_list);

        //创建PopupWindow
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        //设置PopupWindow可聚焦
        popupWindow.setFocusable(true);
        //设置PopupWindow可响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置一个空背景
        ColorDrawable dw = new ColorDrawable();
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(dw);

        sortWayList = new ArrayList<>();
        for (int i = 0; i < sortWayArray.length; i++) {
            WorksCategory worksCategory = new WorksCategory();
            // For example, index 1 gives ID "1" with name 点击, and that ID is what the task sends
            // as Sort when the entry is picked.
            worksCategory.setID(i + "");
            worksCategory.setCategoryName(sortWayArray[i]);
            sortWayList.add(worksCategory);
        }

    }


    /**
     * Opens the popup under view with the given categories; picking one sets the title, empties
     * the loaded works, goes back to page 1 and reloads with that category while keeping the
     * current sort.
     */
    private void initClassifyList(final List<WorksCategory> classifies, View view) {

        classifyList.setAdapter(new TextListAdapter(getContext(), classifies));
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                worksClassifyTitle.setText(classifies.get(position).getCategoryName());
                if (NetUtils.isNetConnected(getContext())) {
                    Log.e("classifyID", classifies.get(position).getID());
                    // The list, page and ID are reset before the task starts because the task
                    // reads pageIndex and currentCategoryID from these fields.
                    works.clear();
                    pageIndex = 1;
                    currentCategoryID = classifies.get(position).getID();
                    longShortList.setSelection(0);
                    new ShortWorksListTask().execute();
                } else {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                }

            }
        });
        popupWindow.showAsDropDown(view);
        ViewGroup.LayoutParams params = classifyList.getLayoutParams();
        // The category list gets a fixed height of 500 pixels, while the sort list wraps its four
        // rows. The height is set on every opening because both lists share classifyList.
        params.height = 500;
        classifyList.setLayoutParams(params);
    }

    /**
     * Works like initClassifyList but changes the sort order and keeps the current category.
     */
    private void initSortWayList(final List<WorksCategory> sortWays, View view) {

        classifyList.setAdapter(new TextListAdapter(getContext(), sortWays));
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                sortWayTitle.setText(sortWays.get(position).getCategoryName());
                if (NetUtils.isNetConnected(getContext())) {
                    Log.e("SortWayID", sortWays.get(position).getID());
                    works.clear();
                    pageIndex = 1;
                    currentSortWayID = sortWays.get(position).getID();
                    longShortList.setSelection(0);
                    new ShortWorksListTask().execute();
                } else {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow.showAsDropDown(view);
        ViewGroup.LayoutParams params = classifyList.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        classifyList.setLayoutParams(params);
    }

    /**
     * Fetches the categories and opens the popup with them. A null result means no response or an
     * unsuccessful reply, and is reported as 暂无分类.
     */
    private class CategoryTask extends AsyncTask<String, Void, List<WorksCategory>> {

        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(getContext(), "", "加载中");
            dialogs.add(dialog);
        }

        @Override
        protected List<WorksCategory> doInBackground(String... params) {
            List<WorksCategory> worksCategorys = null;
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            String result = soapObjectRequestService.soapGetResponseData("GetCompositionCategory", map);
            if (result != null) {
                Log.e("GetCompositionCategory", result);
                Gson gson = new Gson();
                GeneralResult generalResult = gson.fromJson(result, GeneralResult.class);
                if (generalResult.isSuccess()) {
                    Type typeList = new TypeToken<List<WorksCategory>>() {
                    }.getType();
                    worksCategorys = new ArrayList<>();
                    // A 全部 entry with an empty ID goes first, so picking it returns to the
                    // unfiltered list.
                    WorksCategory worksCategory = new WorksCategory();
                    worksCategory.setID("");
                    worksCategory.setCategoryName("全部");
                    worksCategorys.add(worksCategory);
                    worksCategorys.addAll(gson.fromJson(generalResult.getContent(), typeList));
                }
            }
            return worksCategorys;
        }

        @Override
        protected void onPostExecute(List<WorksCategory> categories) {
            super.onPostExecute(categories);
            // The view is gone when the screen was left while loading; its dialog was closed then.
            if (getView() == null) {
                return;
            }
            if (categories != null) {
                initClassifyList(categories, worksClassify);
            } else {
                Toast.makeText(getContext(), "暂无分类", Toast.LENGTH_SHORT).show();
            }
            // The dialog is closed only after the popup is shown; when the view is gone,
            // onDestroyView has already dismissed it.
            dialog.cancel();
        }
    }

    /**
     * Loads one page of ten works for the current category and sort, and appends it to works.
     */
    private class ShortWorksListTask extends AsyncTask<String, Void, String> {

        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(getContext(), "", "加载中");
            dialogs.add(dialog);

        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("IsFirst", 1);
            // The page is advanced only when it loads, so a failed request asks for it again.
            map.put("pageIndex", pageIndex);
            map.put("pageSize", 10);
            map.put("type", 1);
            map.put("ClassId", currentCategoryID);
            map.put("Sort", currentSortWayID);
            return soapObjectRequestService.soapGetResponseData("CategoryArticle", map);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The view is gone when the screen was left while loading; its dialog was closed then.
            if (getView() == null) {
                return;
            }
            Gson gson = new Gson();
            GeneralResult generalResult = null;
            // no response from the service is treated as a failed request
            if (result != null) {
                Log.e("CategoryArticle", result);
                generalResult = gson.fromJson(result, GeneralResult.class);
            }
            if (generalResult != null && generalResult.isSuccess()) {
                // For example, the first load sends pageIndex 1 and a successful reply makes it 2,
                // so the next load-more asks for page 2; a failed reply leaves it at 1.
                pageIndex++;
                Type typeList = new TypeToken<List<Works>>() {
                }.getType();
                // Rows are appended, never replaced; the filter handlers clear works first, so a
                // new filter's pages start from an empty list.
                works.addAll(gson.fromJson(generalResult.getContent(), typeList));
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
            // This runs on success and failure alike, so the load-more footer leaves its loading
            // state either way.
            xRefreshView.stopLoadMore();
        }
    }
}

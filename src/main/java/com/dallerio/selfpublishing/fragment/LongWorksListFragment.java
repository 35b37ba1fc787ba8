/*
 * Shows a paged list of long works fetched as JSON from a SOAP service, filtered by a category and
 * ordered by a sort mode picked from one shared popup list. onCreateView binds the views, builds
 * the popup and the four fixed sort options, and starts the first page load. The load-more footer,
 * a category pick and a sort pick each run LongWorksListTask, which sends pageIndex,
 * currentCategoryID and currentSortWayID and appends the page it gets back. A category or sort
 * pick first clears the list and resets pageIndex to 1. Tapping the category control fetches the
 * categories with CategoryTask before showing them; the sort control shows its fixed list at once.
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
import com.dallerio.selfpublishing.adapter.LongWorksListAdapter;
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

public class LongWorksListFragment extends Fragment
{
    @Bind(R.id.long_short_list)
    ListView longShortList;


    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.works_classify)
    LinearLayout worksClassify;
    @Bind(R.id.works_classify_title)
    TextView worksClassifyTitle;
    @Bind(R.id.sort_way_title)
    TextView sortWayTitle;
    @Bind(R.id.sort_way)
    LinearLayout sortWay;

    private LongWorksListAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * The one list inside the popup, shared by categories and sort modes; each show replaces its
     * adapter, its item listener and its height.
     */
    private  ListView classifyList;
    /**
     * Next page to request; the task increments it after each page that loads, so it points one
     * past the last page loaded.
     */
    private int pageIndex = 1;
    /**
     * Starts as "", the same ID that CategoryTask gives the "全部" entry it puts first.
     */
    private String currentCategoryID = "";
    /**
     * "0" is the ID initClassifyPopupWindow gives the first sort option, so the first load uses
     * that option.
     */
    private String currentSortWayID = "0";

    /**
     * The adapter holds this same list object, so clearing or appending to it and then calling
     * notifyDataSetChanged updates the screen; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<Works> works;
    private List<WorksCategory> sortWayList;
    /** Progress dialogs of the tasks, dismissed in onDestroyView so none outlives the screen. */
    private List<ProgressDialog> dialogs = new ArrayList<>();
    /**
     * The position of each name becomes its ID, so "更新" gets ID "0" and "点赞" gets ID "3".
     */
    private String[] sortWayArray = {"更新","点击","收藏","点赞"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_long_short_works, container, false);
        ButterKnife.bind(this, view);
        initClassifyPopupWindow();
        initXRefreshView();
        // The list must exist before the adapter is built, because the adapter is given this
        // object and keeps showing it.
        works = new ArrayList<>();
        adapter = new LongWorksListAdapter(getContext(), works,false);
        longShortList.setAdapter(adapter);

        if (NetUtils.isNetConnected(getContext()))
        {
            new LongWorksListTask().execute();
        } else
        {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Dismisses the task dialogs before the views are unbound; a task that finishes later sees
        // getView() == null and returns without touching them again.
        for (ProgressDialog dialog : dialogs)
        {
            dialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.works_classify, R.id.sort_way})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.works_classify:
                if (NetUtils.isNetConnected(getContext()))
                {
                    new CategoryTask().execute();
                } else {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sort_way:
                // The sort options are built locally, so no request is needed before the popup is
                // shown.
                initSortWayList(sortWayList,sortWay);
                break;
        }
    }

    private void initXRefreshView()
    {
        // Only loading more at the bottom is enabled, and it is not automatic, so a new page is
        // fetched only when the user pulls the footer.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener()
        {
            @Override
            public void onLoadMore(boolean isSilence)
            {

                super.onLoadMore(isSilence);
                if (NetUtils.isNetConnected(getContext()))
                {
                    // pageIndex was advanced by the last page that loaded, so this fetches the next
                    // page and appends it.
                    new LongWorksListTask().execute();
                } else
                {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                    // No task starts here, so the footer is stopped directly; otherwise it would
                    // stay in its loading state.
                    xRefreshView.stopLoadMore();
                }
            }

        });
    }

    private void initClassifyPopupWindow()
    {
       View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_classify, null);
        classifyList = (ListView) contentView.findViewById(R.id.classify_list);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        // Focusable, outside-touchable and a background drawable let a tap outside close the
        // popup; older Android versions do not dismiss on outside touches without a background.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);

        sortWayList = new ArrayList<>();
        // Builds the sort options as WorksCategory items so the popup can use the same
        // TextListAdapter as for categories.
        for(int i = 0;i<sortWayArray.length;i++)
        {
            WorksCategory worksCategory = new WorksCategory();
            worksCategory.setID(""+i);
            worksCategory.setCategoryName(sortWayArray[i]);
            sortWayList.add(worksCategory);
        }

    }

    /**
     * Fills the shared popup list with categories; a pick sets the category title and reloads from
     * page 1 under the new category while keeping the current sort.
     */
    private void initClassifyList(final List<WorksCategory> classifies, View view)
    {
        classifyList.setAdapter(new TextListAdapter(getContext(), classifies));
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                worksClassifyTitle.setText(classifies.get(position).getCategoryName());

                if (NetUtils.isNetConnected(getContext()))
                {
                    Log.e("classifyID",classifies.get(position).getID());
                    // The list is cleared and pageIndex set to 1 before the task starts, since the
                    // task appends and reads pageIndex and the category in doInBackground.
                    works.clear();
                    pageIndex  =1 ;
                    currentCategoryID = classifies.get(position).getID();
                    // Scrolls back to the top, so the reloaded first page is the part shown.
                    longShortList.setSelection(0);
                    new LongWorksListTask().execute();
                } else
                {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow.showAsDropDown(view);
        // The list height is set each time the popup is shown because the list is shared:
        // categories get 500 pixels, while sort modes reset it to WRAP_CONTENT.
        ViewGroup.LayoutParams params = classifyList.getLayoutParams();
        params.height = 500;
        classifyList.setLayoutParams(params);
    }


    /**
     * Same flow as initClassifyList, but a pick changes currentSortWayID and keeps the current
     * category.
     */
    private void initSortWayList(final List<WorksCategory> sortWays, View view)
    {
        classifyList.setAdapter(new TextListAdapter(getContext(), sortWays));
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                sortWayTitle.setText(sortWays.get(position).getCategoryName());
                if (NetUtils.isNetConnected(getContext()))
                {
                    Log.e("SortWayID",sortWays.get(position).getID());
                    works.clear();
                    pageIndex  =1 ;
                    currentSortWayID = sortWays.get(position).getID();
                    longShortList.setSelection(0);
                    new LongWorksListTask().execute();
                } else
                {
                    Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow.showAsDropDown(view);
        ViewGroup.LayoutParams params = classifyList.getLayoutParams();
        params.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        classifyList.setLayoutParams(params);
    }



    /**
     * Loads one page of works for the current category and sort, and appends it to works when the
     * result reports success.
     */
    private class LongWorksListTask extends AsyncTask<String,Void,String>
    {
        SoapObjectRequestService  soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
          dialog =  ProgressDialog.show(getContext(), "", "加载中");
          // The dialog is recorded so onDestroyView can dismiss it if the screen is left while the
          // request runs.
          dialogs.add(dialog);
        }

        @Override
        protected String doInBackground(String... params)
        {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String,Object> map = new HashMap<>();
            map.put("IsFirst",1);
            // Sends the current page; it is advanced only when the page loads, so a failed request
            // asks for the same page again.
            map.put("pageIndex",pageIndex);
            // With 10 items per page, page n covers items 10(n-1)+1 to 10n, so pageIndex 3 asks
            // for items 21 to 30.
            map.put("pageSize",10);
            map.put("type",0);
            map.put("ClassId",currentCategoryID);
            map.put("Sort",currentSortWayID);
            // Yields the service's JSON text, or null when the request fails, which onPostExecute
            // treats as a failed load.
            return soapObjectRequestService.soapGetResponseData("CategoryArticle",map);

        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // The view is gone when the screen was left while loading; its dialog was closed then.
            if (getView() == null) {
                return;
            }
            // the request returns null when it fails
            GeneralResult generalResult = null;
            Gson gson  = new Gson();
            if(result != null)
            {
                Log.e("CategoryArticle",result);
                generalResult = gson.fromJson(result,GeneralResult.class);
            }
            if(generalResult != null && generalResult.isSuccess())
            {
                // Advanced only after a successful page; after pages 1 and 2 load it is 3, which
                // the next load-more request sends.
                pageIndex++;
                Type typeList = new TypeToken<List<Works>>(){}.getType();
                // Appends rather than replaces, so earlier pages stay in the list while scrolling
                // down.
                works.addAll( gson.fromJson(generalResult.getContent(), typeList));
                adapter.notifyDataSetChanged();
            }else
            {
                Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
            }
            // Both branches close the dialog and end the footer's loading state, so a failed page
            // still lets the user pull again.
            dialog.cancel();
            xRefreshView.stopLoadMore() ;
        }
    }
    /**
     * Fetches the work categories and puts an entry "全部" with ID "" in front of them; it returns
     * null when there is no response or the result reports failure.
     */
    private  class CategoryTask  extends AsyncTask<String, Void,List<WorksCategory> >
    {
        SoapObjectRequestService  soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            dialog =  ProgressDialog.show(getContext(), "", "加载中");
            dialogs.add(dialog);
        }

        @Override
        protected List<WorksCategory>  doInBackground(String... params)
        {
            List<WorksCategory>   worksCategorys = null;
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String,Object> map = new HashMap<>();
            map.put("type",0);
            String result = soapObjectRequestService.soapGetResponseData("GetCompositionCategory",map);
            if(result != null)
            {
                Log.e("GetCompositionCategory",result);
                Gson gson = new Gson();
                GeneralResult generalResult = gson.fromJson(result,GeneralResult.class);
                if(generalResult.isSuccess())
                {
                    Type typeList = new TypeToken<List<WorksCategory>>(){}.getType();
                    worksCategorys = new ArrayList<WorksCategory>();
                    // Put first, so position 0 in the popup is always this entry, followed by the
                    // server's categories in their order.
                    WorksCategory worksCategory = new WorksCategory();
                    worksCategory.setID("");
                    worksCategory.setCategoryName("全部");
                    worksCategorys.add(worksCategory);
                    worksCategorys.addAll( gson.fromJson(generalResult.getContent(), typeList));
                }
            }
            return worksCategorys;
        }

        @Override
        protected void onPostExecute(List<WorksCategory> categories)
        {
            super.onPostExecute(categories);
            // The view is gone when the screen was left while loading; its dialog was closed then.
            if (getView() == null) {
                return;
            }
            // The popup opens only when categories arrived, anchored below the category control; a
            // null result shows a toast and nothing else.
            if(categories != null)
            {
                initClassifyList(categories,worksClassify);
            }else
            {
                Toast.makeText(getContext(), "暂无分类", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
        }
    }

}

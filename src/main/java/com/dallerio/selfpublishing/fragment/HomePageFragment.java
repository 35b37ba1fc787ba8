/*
 * Builds the home screen: a banner on top and five recommendation sections, each filled by its own
 * remote call. onCreateView inflates and binds the views. It then calls initGetBanner once and
 * initGetIndexRecommendList five times, each time with a new list that its adapter already holds.
 * Each callback later appends parsed rows to that same list and refreshes the adapter. With no
 * network every request is skipped with a toast, so six toasts appear and all sections stay empty.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.ActionListAdapter;
import com.dallerio.selfpublishing.adapter.CrowdFundingAdapter;
import com.dallerio.selfpublishing.adapter.MainOriginalListAdapter;
import com.dallerio.selfpublishing.adapter.MainPrintListAdapter;
import com.dallerio.selfpublishing.adapter.MainPublishListAdapter;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.bean.Banner;
import com.dallerio.selfpublishing.bean.CrowdRemmend;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.bean.RecommendBook;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.BannerScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *@内容: 首页面Fragment
 */
@SuppressLint("ValidFragment")
public class HomePageFragment extends Fragment {

    @Bind(R.id.banner_view)
    BannerScrollView bannerView;

    @Bind(R.id.action_listView)
    ListView actionListView;

    @Bind(R.id.original_gridView)
    GridView originalGridView;

    @Bind(R.id.crowd_funding_listView)
    ListView crowdFundingListView;

    @Bind(R.id.publish_gridView)
    GridView publishGridView;

    @Bind(R.id.print_gridView)
    GridView printGridView;

    /**单例实例*/
    private static HomePageFragment homePageFragment = null;

    public HomePageFragment(){}

    /**
     * Returns one shared instance kept in the static field: the first call creates it and later
     * calls return the same object. Its list and adapter fields are therefore replaced each time
     * onCreateView runs again.
     */
    public static HomePageFragment getInstance(){
        if(homePageFragment == null){
            homePageFragment = new HomePageFragment();
        }
        return homePageFragment;
    }

    private List<Action> actions;
    private BaseAdapter actionAdapter;

    private List<Works> workses;
    private BaseAdapter worksAdapter;

    private List<CrowdRemmend> crowdRemmends;
    private BaseAdapter crowdAdapter;

    private List<PublishResource> publishResources;
    private BaseAdapter publishAdapter;

    private List<RecommendBook> recommendBooks;
    private BaseAdapter printAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation and come before initGetBanner, which reads bannerView's
        // layout params, and before the setAdapter calls below.
        View view = inflater.inflate(R.layout.fragment_homepage,container,false);
        ButterKnife.bind(this,view);
        // This sets the banner height and starts loading banners before the lists are filled.
        initGetBanner();
        //区域3活动栏目
        actions = new ArrayList<>();
        // The adapter keeps this list, so rows that the request callback appends later appear
        // after notifyDataSetChanged, with no new adapter needed.
        actionAdapter = new ActionListAdapter(getContext(),actions);
        actionListView.setAdapter(actionAdapter);
        Type type3 = new TypeToken<List<Action>>(){}.getType();
        // Type code 4 with count 3 asks for action entries. type3 tells Gson to parse the content
        // as a List of Action, and it must match the element type of actions.
        initGetIndexRecommendList(4,3,actions,type3,actionListView);
        //区域5原创推荐
        workses = new ArrayList<>();
        worksAdapter = new MainOriginalListAdapter(getContext(),workses);
        originalGridView.setAdapter(worksAdapter);
        Type type5 = new TypeToken<List<Works>>(){}.getType();
        initGetIndexRecommendList(0,3,workses,type5,originalGridView);
        //区域7众筹推荐
        crowdRemmends = new ArrayList<>();
        crowdAdapter = new CrowdFundingAdapter(getContext(),crowdRemmends);
        crowdFundingListView.setAdapter(crowdAdapter);
        Type type7 = new TypeToken<List<CrowdRemmend>>(){}.getType();
        initGetIndexRecommendList(2,3,crowdRemmends,type7,crowdFundingListView);
        //区域9出版资源
        publishResources = new ArrayList<>();
        publishAdapter = new MainPublishListAdapter(getContext(),publishResources);
        publishGridView.setAdapter(publishAdapter);
        Type type9 = new TypeToken<List<PublishResource>>(){}.getType();
        // The publish and print sections ask for 2 items each, while the other three sections ask
        // for 3.
        initGetIndexRecommendList(1,2,publishResources,type9,publishGridView);
        //区域11打印推荐
        recommendBooks = new ArrayList<>();
        printAdapter = new MainPrintListAdapter(getContext(),recommendBooks);
        printGridView.setAdapter(printAdapter);
        Type type11 = new TypeToken<List<RecommendBook>>(){}.getType();
        initGetIndexRecommendList(3,2,recommendBooks,type11,printGridView);

        actionListView.setFocusable(false);
        originalGridView.setFocusable(false);
        crowdFundingListView.setFocusable(false);
        printGridView.setFocusable(false);
        publishGridView.setFocusable(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six bound fields. The getView() checks in the callbacks stop late results from
        // using those fields afterwards.
        ButterKnife.unbind(this);
    }

    /**
     * 描述：获取banner的内容
     */
    private void initGetBanner(){
        // The height is half the screen width, so a screen 1080 px wide gives a 540 px banner.
        // This runs even when there is no network.
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
                                        params.height = ToolsUtil.getScreenWidth(getContext())/2;
                                        bannerView.setLayoutParams(params);
        if(!NetUtils.isNetConnected(getContext())){
            Toast.makeText(getContext(),"网络连接不可用",Toast.LENGTH_SHORT).show();
        }else {
            // Requests 5 banners with modelType 0 through the GetBanner call. The anonymous
            // SoapTask subclass handles the reply in onPostExecute.
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("size",5);
            paramMap.put("modelType",0);
            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("GetBanner",String.valueOf(generalResult));
                    // A null or unsuccessful result is only logged and the banner is left
                    // unloaded. On success the content string is parsed as a List of Banner and
                    // passed to bannerView.
                    if(generalResult != null && generalResult.isSuccess() == true){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Banner>>(){}.getType();
                        List<Banner> bannerList = gson.fromJson(generalResult.getContent(),type);
                        bannerView.loadResource(getContext(),bannerList);
                    }
                }
            }.execute("GetBanner", paramMap);
        }
    }

    /**
     * 描述：获取首页推荐列表
     * @param type 0=精品栏目，1=出版资源推荐，2=众筹推荐，3=打印推荐，4=活动推荐
     * @param count 推荐数
     */
    private <T> void initGetIndexRecommendList(final int type,int count,final List<T> list,final Type listType,final AbsListView listView){
        // Generic over T: list and listType must describe the same element type, because Gson
        // builds the elements from listType and they go into list without a check. Without a
        // network the toast is shown, nothing is requested and the list stays empty.
        if(!NetUtils.isNetConnected(getContext())){
            Toast.makeText(getContext(),"网络连接不可用",Toast.LENGTH_SHORT).show();
        }else {
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("Type",type);
            paramMap.put("Count",count);
            // The final parameters type, list, listType and listView are captured by the anonymous
            // callback, which runs after the request completes.
            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    // The log tag carries the type so the five requests can be told apart.
                    Log.e("GetIndexRecommendList_"+type,String.valueOf(generalResult));
                    if (generalResult != null && generalResult.isSuccess() == true){
                        String content = generalResult.getContent();
                        // A null content is replaced by "[]" so that Gson yields an empty list
                        // instead of null, which addAll would reject. Results are appended to the
                        // list, not swapped in for earlier rows.
                        list.addAll(new Gson().<List<T>>fromJson(content==null?"[]":content,listType));
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                        // Measured after the rows are added; only the two ListViews get this.
                        if (listView instanceof ListView) {
                            ToolsUtil.setListViewHeightBasedOnChildren((ListView) listView);
                        }
                    }
                }
            }.execute("GetIndexRecommendList",paramMap);
        }
    }

}

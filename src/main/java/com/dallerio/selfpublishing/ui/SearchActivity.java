/*
 * Runs a paged keyword search through the SearchByTypeKeyWord call for one of four content kinds
 * chosen by the starting intent: works (long or short, per ycType), publications, crowdfunding
 * items or activities. onCreate creates only the list and adapter for that kind. The keyboard
 * search action resets pageIndex, empties that list and requests page 1, and pulling up at the end
 * of the list requests the next page through the same method. Each successful reply is parsed with
 * Gson, appended to the active list and shown by refreshing the shared adapter; pageIndex links
 * consecutive calls.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.ActionSearchListAdapter;
import com.dallerio.selfpublishing.adapter.CrowdFundingAdapter;
import com.dallerio.selfpublishing.adapter.LongWorksListAdapter;
import com.dallerio.selfpublishing.adapter.PublishBookAdapter;
import com.dallerio.selfpublishing.adapter.ShortWorksListAdapter;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.bean.CrowdRemmend;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends AppCompatActivity {

    @Bind(R.id.search_list)
    ListView searchList;
    @Bind(R.id.search_cancel)
    TextView searchCancel;
    @Bind(R.id.search_edit_text)
    EditText searchEditText;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    /**
     * Only the list matching searchType (and ycType for works) is created in onCreate; the others
     * stay null, so any code touching a list goes through the same switch.
     */
    private List<Works> longWorks;
    private List<Works> shortWorks;
    private List<PublishResource> publishResources;
    private List<Action> actions;
    private List<CrowdRemmend> crowdRemmends;
    /**
     * Shared by the editor listener and the reply handler to refresh whichever list is active.
     */
    private BaseAdapter adapter;
    private int searchType = 0;//1作品2出版3众筹4活动
    private int ycType = 0;//0长篇1短篇
    /**
     * Holds the next page to request; it is incremented only when a page loads, so after the first
     * page it reads 2.
     */
    private int pageIndex = 1;
    /**
     * Overwritten from the text field on every request, including load-more.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        searchType = getIntent().getIntExtra("searchType", 0);
        ycType = getIntent().getIntExtra("ycType", 0);
        initXRefreshView();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean flag = false;
                // Accepts either the IME search action or a hardware Enter key-down; the Enter
                // key-up does not match, so one press starts one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // A new search starts from page 1 with an emptied list, so results for an
                    // earlier keyword are not mixed in; the list shows empty while the request
                    // runs.
                    pageIndex = 1;
                    switch (searchType) {
                        case 1://搜索作品
                            switch (ycType) {
                                case 0://长篇
                                    longWorks.clear();
                                    break;
                                case 1://短篇
                                    shortWorks.clear();
                                    break;
                            }
                            break;
                        case 2://搜索出版
                            publishResources.clear();
                            break;
                        case 3://搜索众筹
                            crowdRemmends.clear();
                            break;
                        case 4://搜索活动
                            actions.clear();
                            break;
                    }
                    adapter.notifyDataSetChanged();
                    initSearchByTypeKeyWord();
                    // Scrolls to the top right away, before the reply arrives.
                    searchList.setSelection(0);
                    flag = true;
                }
                // Returning true consumes the action; any other action is left to the field's
                // default handling.
                return flag;
            }
        });
        switch (searchType) {
            case 1://搜索作品
                switch (ycType) {
                    case 0://长篇
                        // Both works cases set the adapter themselves and return, skipping the
                        // setAdapter call after the outer switch.
                        longWorks = new ArrayList<>();
                        adapter = new LongWorksListAdapter(this, longWorks,false);
                        searchList.setAdapter(adapter);
                        return;
                    case 1://短篇
                        shortWorks = new ArrayList<>();
                        adapter = new ShortWorksListAdapter(this, shortWorks);
                        searchList.setAdapter(adapter);
                        return;
                }
                break;
            case 2://搜索出版
                publishResources = new ArrayList<>();
                adapter = new PublishBookAdapter(this, publishResources);
                break;
            case 3://搜索众筹
                crowdRemmends = new ArrayList<>();
                adapter = new CrowdFundingAdapter(this, crowdRemmends);
                break;
            case 4://搜索活动
                actions = new ArrayList<>();
                adapter = new ActionSearchListAdapter(this, actions);
                break;
        }
        searchList.setAdapter(adapter);
    }

    private void initSearchByTypeKeyWord() {
        // Trimmed, so input of only spaces counts as empty.
        keyWord = searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            // stopLoadMore is also called on these early exits, so a pull-up that started this
            // call does not leave the footer loading.
            xRefreshView.stopLoadMore();
            Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (!NetUtils.isNetConnected(this)) {
            xRefreshView.stopLoadMore();
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            ToolsUtil.closeSoftInput(this);
            Map<String,Object> map=new HashMap<>();
            map.put("SearchType",searchType);
            map.put("KeyWord",keyWord);
            // Pages are 1-based with 10 items each; e.g. the third call for one keyword sends
            // pageIndex 3. It is advanced only when a page loads.
            map.put("pageIndex",pageIndex);
            map.put("pageSize",10);
            map.put("ycType",ycType);
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    xRefreshView.stopLoadMore();
                    // A null result counts as no data for any page, and pageIndex stays the same,
                    // so the next load-more asks for the same page again.
                    if (generalResult == null) {
                        Toast.makeText(SearchActivity.this, "未搜索到相关数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("SearchByTypeKeyWord_"+searchType+"_"+ycType,generalResult.toString());
                        if (generalResult.isSuccess()) {
                            // The content is a JSON array whose elements are appended to the
                            // current list rather than replacing it, which is how pages build up.
                            pageIndex++;
                            Gson gson=new Gson();
                            switch (searchType) {
                                case 1://搜索作品
                                    Type listType;
                                    switch (ycType) {
                                        case 0://长篇
                                            listType=new TypeToken<List<Works>>() {}.getType();
                                            longWorks.addAll(gson.fromJson(generalResult.getContent(),listType));
                                            // Size is checked after appending, so the no-data
                                            // toast shows only when the whole list is empty. For
                                            // example, 10 results on page 1 and then an empty page
                                            // 2 show nothing.
                                            if (longWorks.size()==0){
                                                Toast.makeText(SearchActivity.this, "未搜索到相关数据", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        case 1://短篇
                                            listType=new TypeToken<List<Works>>() {}.getType();
                                            shortWorks.addAll(gson.fromJson(generalResult.getContent(),listType));
                                            if (shortWorks.size()==0){
                                                Toast.makeText(SearchActivity.this, "未搜索到相关数据", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                    }
                                    break;
                                case 2://搜索出版
                                    // Each kind has its own TypeToken so Gson builds elements of
                                    // the matching bean class.
                                    Type publishListType = new TypeToken<List<PublishResource>>() {}.getType();
                                    publishResources.addAll(gson.fromJson(generalResult.getContent(),publishListType));
                                    if (publishResources.size()==0){
                                        Toast.makeText(SearchActivity.this, "未搜索到相关数据", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 3://搜索众筹
                                    Type crowdListType = new TypeToken<List<CrowdRemmend>>() {}.getType();
                                    crowdRemmends.addAll(gson.fromJson(generalResult.getContent(),crowdListType));
                                    if (crowdRemmends.size()==0){
                                        Toast.makeText(SearchActivity.this, "未搜索到相关数据", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 4://搜索活动
                                    Type actionListType = new TypeToken<List<Action>>() {}.getType();
                                    actions.addAll(gson.fromJson(generalResult.getContent(),actionListType));
                                    if (actions.size()==0){
                                        Toast.makeText(SearchActivity.this, "未搜索到相关数据", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            // One refresh covers whichever list was appended.
                            adapter.notifyDataSetChanged();
                        }else {
                            // pageIndex is advanced only on success, so 1 means this failure was for
                            // page 1; later pages fail without a message.
                            if (pageIndex==1){//首次点击搜索
                                Toast.makeText(SearchActivity.this, "未搜索到相关数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }.execute("SearchByTypeKeyWord",map);
        }
    }

    private void initXRefreshView() {
        // Only pull-up loading is active, and only when the user pulls; pull-down refresh is off,
        // so a fresh search comes only from the keyboard action.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Reuses the search method with the current pageIndex.
                initSearchByTypeKeyWord();
            }
        });
    }

    /**
     * Closes the screen without clearing any state.
     */
    @OnClick(R.id.search_cancel)
    public void onClick() {
        finish();
    }
}

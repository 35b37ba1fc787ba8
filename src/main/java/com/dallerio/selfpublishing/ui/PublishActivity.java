/*
 * Shows a publishing screen with a banner, a publishing-tips list, a recommended-books list and an
 * authors list. onCreate binds the views, creates empty lists and gives each to its adapter, then
 * starts four background SOAP requests. Each request callback parses the JSON content of a
 * successful result, appends it to the list its adapter already holds, refreshes the adapter and
 * resizes the list to its new rows. One onClick method handles the back, search and two "more"
 * views, choosing an action by view id.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.PublishAuthorAdapter;
import com.dallerio.selfpublishing.adapter.PublishBookAdapter;
import com.dallerio.selfpublishing.adapter.PublishCommonSenseAdapter;
import com.dallerio.selfpublishing.bean.Banner;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PublishAuthor;
import com.dallerio.selfpublishing.bean.PublishCommon;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.AllListView;
import com.dallerio.selfpublishing.view.BannerScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishActivity extends AppCompatActivity {

    @Bind(R.id.common_sense_more)
    LinearLayout commonSenseMore;
    @Bind(R.id.common_sense_list)
    ListView commonSenseList;
    @Bind(R.id.books_more)
    LinearLayout booksMore;
    @Bind(R.id.books_list)
    ListView booksList;
    @Bind(R.id.author_list)
    AllListView authorList;
    @Bind(R.id.banner_view)
    BannerScrollView bannerView;

    /**
     * These are kept as fields so the request callbacks can call notifyDataSetChanged on them
     * after new rows are appended.
     */
    private BaseAdapter commonAdapter, bookAdapter, authorAdapter;

    /**
     * The adapters hold these same list instances, so the callbacks must change them in place with
     * addAll rather than assigning new lists.
     */
    private List<PublishCommon> publishCommons;
    private List<PublishResource> publishResources;
    private List<PublishAuthor> publishAuthors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);

        // The lists must exist before the adapters are built, since each adapter is created with
        // one of them.
        publishCommons = new ArrayList<>();
        publishResources = new ArrayList<>();
        publishAuthors = new ArrayList<>();

        commonSenseList.setFocusable(false);
        booksList.setFocusable(false);
        authorList.setFocusable(false);

        commonAdapter = new PublishCommonSenseAdapter(this, publishCommons);
        commonSenseList.setAdapter(commonAdapter);
        bookAdapter = new PublishBookAdapter(this, publishResources);
        booksList.setAdapter(bookAdapter);
        authorAdapter = new PublishAuthorAdapter(this, publishAuthors);
        authorList.setAdapter(authorAdapter);

        // The lists are still empty here; each request callback sizes its list again once its rows
        // have arrived.
        ToolsUtil.setListViewHeightBasedOnChildren(commonSenseList);
        ToolsUtil.setListViewHeightBasedOnChildren(booksList);
        ToolsUtil.setListViewHeightBasedOnChildren(authorList);

        // Each load checks the network and starts its own request, so one failing or arriving late
        // does not hold back the others, and their results can come back in any order.
        initGetBanner();
        initSP_PublishNousEmerge();
        initSP_GetRecommendList();
        initSP_ExcellentAuthor();
    }

    @OnClick({R.id.return_icon, R.id.search_icon, R.id.common_sense_more, R.id.books_more})
    public void onClick(View v) {
        // The four ids handled here are the ones named in the @OnClick annotation; any other id
        // falls through to the default case and does nothing.
        switch (v.getId()) {
            case R.id.return_icon:
                System.gc();
                System.gc();
                this.finish();
                break;
            case R.id.search_icon:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchType", 2);
                startActivity(intent);
                break;
            case R.id.common_sense_more:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("Title", "出版常识");
                // The page address is the server base from Constants with the page path appended.
                intent1.putExtra("URL", Constants.SERVER + "/PublishingSense.html");
                startActivity(intent1);
                break;
            case R.id.books_more:
                startActivity(new Intent(this, PublishBookMoreActivity.class));
                break;
            default:
                break;
        }
    }

    private void initGetBanner() {
        // The banner height is set before the network check, so the banner keeps its size even
        // when offline and no images load.
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // The division is done in integer arithmetic, so the height is width / 2 rounded down: a
        // 1081-pixel width gives 540.
        params.height = ToolsUtil.getScreenWidth(this) / 2;
        bannerView.setLayoutParams(params);
        // When offline, a short toast is shown and no request is sent, so the banner stays empty
        // until the activity is created again.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("size", 3);
            map.put("modelType", 3);
            // The task runs in the background, so onCreate returns before the four loads finish.
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    // String.valueOf turns a null result into the text "null", so a failed call is
                    // still logged.
                    Log.e("GetBanner", String.valueOf(result));
                    // A null or unsuccessful result is ignored without any message to the user.
                    if (result != null && result.isSuccess()) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Banner>>() {
                        }.getType();
                        // The result content is parsed as a JSON array of Banner objects and
                        // handed to the banner view to display.
                        bannerView.loadResource(PublishActivity.this, gson.fromJson(result.getContent(), type));
                    }
                }
            }.execute("GetBanner", map);
        }
    }

    private void initSP_PublishNousEmerge() {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("SP_PublishNousEmerge", String.valueOf(result));
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PublishCommon>>() {
                        }.getType();
                        // Content is parsed as a JSON array and appended to the list the adapter
                        // already holds, so the adapter needs no new instance. If content parses to
                        // null, addAll throws NullPointerException.
                        publishCommons.addAll(gson.fromJson(result.getContent(), type));
                        commonAdapter.notifyDataSetChanged();
                        ToolsUtil.setListViewHeightBasedOnChildren(commonSenseList);
                    }
                }
            }.execute("SP_PublishNousEmerge", null);
        }
    }

    private void initSP_GetRecommendList() {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            // The request asks for 3 items for location type 1, and the callback appends whatever
            // the server returns.
            map.put("locationType", 1);
            map.put("count", 3);
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("SP_GetRecommendList", String.valueOf(result));
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PublishResource>>() {
                        }.getType();
                        // If content parses to null, addAll throws NullPointerException; an empty
                        // array adds no rows but still refreshes and resizes the list.
                        publishResources.addAll(gson.fromJson(result.getContent(), type));
                        bookAdapter.notifyDataSetChanged();
                        ToolsUtil.setListViewHeightBasedOnChildren(booksList);
                    }
                }
            }.execute("SP_GetRecommendList", map);
        }
    }

    private void initSP_ExcellentAuthor() {
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("SP_ExcellentAuthor", String.valueOf(result));
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PublishAuthor>>() {
                        }.getType();
                        // Authors are appended to the list the authors adapter holds; if this
                        // screen's requests run again, the new rows are added after the old ones.
                        publishAuthors.addAll(gson.fromJson(result.getContent(), type));
                        authorAdapter.notifyDataSetChanged();
                        ToolsUtil.setListViewHeightBasedOnChildren(authorList);
                    }
                }
            }.execute("SP_ExcellentAuthor", null);
        }
    }
}

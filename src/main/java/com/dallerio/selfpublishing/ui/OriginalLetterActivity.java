/*
 * Builds the original-works screen: a banner sized to half the screen width, a horizontal row of
 * recommended authors, and two ListViews of long and short works, each under a header row.
 * onCreate creates the backing lists and adapters first. It then starts one SoapTask for the
 * banner and, when online, three AsyncTasks whose onPostExecute appends parsed JSON to those lists
 * and notifies the adapters. Every task dialog is recorded in dialogs so onDestroy can dismiss any
 * still showing. Clicks on the section views open other activities, and the return icon finishes
 * this one.
 */
package com.dallerio.selfpublishing.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.AuthorOriginalAdapter;
import com.dallerio.selfpublishing.adapter.LongWorksListAdapter;
import com.dallerio.selfpublishing.adapter.ShortWorksListAdapter;
import com.dallerio.selfpublishing.bean.Banner;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.User;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapObjectRequestService;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.BannerScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//原创榜
public class OriginalLetterActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.banner_view)
    BannerScrollView bannerView;

    @Bind(R.id.long_works_list)
    ListView longWorksList;
    @Bind(R.id.short_works_list)
    ListView shortWorksList;
    @Bind(R.id.author_recycler_view)
    RecyclerView authorRecyclerView;

    @Bind(R.id.long_works)
    LinearLayout longWorksLayout;
    @Bind(R.id.short_works)
    LinearLayout shortWorksLayout;
    @Bind(R.id.billboard)
    LinearLayout billboard;
    @Bind(R.id.original_story)
    LinearLayout originalStory;

    /**
     * The tasks append to these lists, which were handed to the adapters in onCreate, and then
     * call notifyDataSetChanged. The lists start empty so the adapters can be attached before any
     * data arrives.
     */
    private List<Works> longWorks, shortWorks;
    private List<User> authors;
    private BaseAdapter longAdapter, shortAdapter;
    private RecyclerView.Adapter authorAdapter;
    private ImageView longWorksMore, shortWorksMore, originalMore;
    private Fragment leftMenuFragment;
    private FragmentManager fragmentManager;
    ImageView headerSearch;
    /**
     * Progress dialogs of the list tasks, dismissed in onDestroy so none outlives the activity.
     */
    private List<ProgressDialog> dialogs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_original_letter);
        ButterKnife.bind(this);

        longWorks = new ArrayList<>();
        shortWorks = new ArrayList<>();
        authors = new ArrayList<>();
        longAdapter = new LongWorksListAdapter(this, longWorks, false);
        shortAdapter = new ShortWorksListAdapter(this, shortWorks);
        // The banner request runs in the background; the banner is filled when it returns.
        initGetBanner();

        // HORIZONTAL with reverseLayout false lays the authors out left to right in a single row.
        authorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        authorAdapter = new AuthorOriginalAdapter(this, authors);
        authorRecyclerView.setAdapter(authorAdapter);

        // Each ListView gets its header row before setAdapter; the header then takes position 0,
        // so row positions are one ahead of the works list indexes.
        longWorksList.setFocusable(false);
        View titleView = LayoutInflater.from(this).inflate(R.layout.item_index_longworks_titlebar, null);
        longWorksList.addHeaderView(titleView);
        longWorksList.setAdapter(longAdapter);


        shortWorksList.setFocusable(false);
        View titleView1 = LayoutInflater.from(this).inflate(R.layout.item_index_shortworks_titlebar, null);
        shortWorksList.addHeaderView(titleView1);
        shortWorksList.setAdapter(shortAdapter);


        if (NetUtils.isNetConnected(this)) {
            // Arguments are read by position in doInBackground, so "8" becomes Count. For the
            // long-works task, "1", "4", "0", "", "0" become pageIndex 1, pageSize 4, type 0, an
            // empty ClassId and Sort 0; the short list differs only in type 1.
            new AuthorListTask().execute("8");
            new LongWorksListTask().execute("1", "4", "0", "", "0");
            new ShortWorksListTask().execute("1", "4", "1", "", "0");
        } else {
            // Offline, initGetBanner has already shown the same toast, so two appear and no list
            // is filled.
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Each list task adds its dialog here in onPreExecute; dismissing one that onPostExecute
        // already cancelled has no effect.
        for (ProgressDialog dialog : dialogs) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.return_icon, R.id.long_works, R.id.short_works, R.id.billboard, R.id.original_story, R.id.author_welfare})
    @Override
    public void onClick(View view) {
        // intent stays null for the return icon, so the check at the end starts nothing in that
        // case.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.return_icon:
                System.gc();
                System.gc();
                finish();
                break;
            case R.id.long_works:
                intent = new Intent(this, LongShortWorksActivity.class);
                // The type values 0 and 1 match the type values the long and short list requests
                // send.
                intent.putExtra("type", 0);
                break;
            case R.id.short_works:
                intent = new Intent(this, LongShortWorksActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.billboard:
                intent = new Intent(this, TopListActivity.class);
                break;
            case R.id.original_story:
                intent = new Intent(this, OriginalStoryActivity.class);
                intent.putExtra("newsType", 1);
                break;
            case R.id.author_welfare :
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("Title", "作者福利计划");
                intent.putExtra("URL", Constants.SERVER + "/Welfare.html");
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    //获取轮播图
    private void initGetBanner() {
        // The banner is sized before any image arrives, to half the screen width, giving a
        // width-to-height ratio of 2:1.
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // The division is done in integer arithmetic, so an odd width rounds down, for example
        // 1081 gives 540.
        params.height = ToolsUtil.getScreenWidth(this) / 2;
        bannerView.setLayoutParams(params);

        if (NetUtils.isNetConnected(this)) {
            Map<String, Object> properties = new HashMap<String, Object>();
            // The request asks for size 3 and modelType 1; both go to the GetBanner method named
            // in execute.
            properties.put("size", 3);
            properties.put("modelType", 1);
            // The inline SoapTask overrides onPostExecute to use the result; execute passes the
            // method name first and the property map second.
            new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    Log.e("GetBanner", String.valueOf(result));
                    // result can be null, so it is checked before isSuccess; on failure the banner
                    // is left unloaded and no toast is shown.
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        // TypeToken captures List<Banner> as a full generic type, which Gson needs
                        // because List.class alone would lose the element type.
                        Type bannerListType = new TypeToken<List<Banner>>() {}.getType();
                        List<Banner> banner = gson.fromJson(result.getContent(), bannerListType);
                        bannerView.loadResource(OriginalLetterActivity.this, banner);
                    }
                }
            }.execute("GetBanner", properties);

        } else {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }

    private class ShortWorksListTask extends AsyncTask<String, Void, String> {
        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show displays the dialog at once; it is also recorded in dialogs so
            // onDestroy can close it if the activity ends first.
            dialog = ProgressDialog.show(OriginalLetterActivity.this, "", "加载中");
            dialogs.add(dialog);
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> properties = new HashMap<String, Object>();
            // IsFirst is fixed at 0; the other five values come from execute in the order
            // pageIndex, pageSize, type, ClassId, Sort.
            properties.put("IsFirst", 0);
            properties.put("pageIndex", params[0]);
            properties.put("pageSize", params[1]);
            properties.put("type", params[2]);
            properties.put("ClassId", params[3]);
            properties.put("Sort", params[4]);
            return soapObjectRequestService.soapGetResponseData("CategoryArticle", properties);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("CategoryArticle", String.valueOf(s));
            Gson gson = new Gson();
            // Gson returns null for a null reply string, and the null check below sends that case
            // to the failure toast.
            GeneralResult result = gson.fromJson(s, GeneralResult.class);
            if (result != null && result.isSuccess()) {
                Type worksListType = new TypeToken<List<Works>>() {}.getType();
                // addAll appends, so running the task again would add a second page after the
                // first rather than replacing it.
                shortWorks.addAll(gson.fromJson(result.getContent(), worksListType));
                shortAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(OriginalLetterActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
            // The height is recomputed on both branches, after notifyDataSetChanged, so it
            // reflects whatever rows the adapter now has.
            ToolsUtil.setListViewHeightBasedOnChildren(shortWorksList);

            // cancel closes the dialog, but its entry stays in dialogs.
            dialog.cancel();
        }
    }

    private class LongWorksListTask extends AsyncTask<String, Void, String> {
        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(OriginalLetterActivity.this, "", "加载中");
            dialogs.add(dialog);
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> properties = new HashMap<String, Object>();
            // This is the same request as the short-works task; only the type argument passed by
            // onCreate, 0 here, tells the two lists apart.
            properties.put("IsFirst", 0);
            properties.put("pageIndex", params[0]);
            properties.put("pageSize", params[1]);
            properties.put("type", params[2]);
            properties.put("ClassId", params[3]);
            properties.put("Sort", params[4]);
            return soapObjectRequestService.soapGetResponseData("CategoryArticle", properties);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("CategoryArticle", String.valueOf(s));
            Gson gson = new Gson();
            GeneralResult result = gson.fromJson(s, GeneralResult.class);
            if (result != null && result.isSuccess()) {
                Type worksListType = new TypeToken<List<Works>>() {}.getType();
                // Parsed rows are appended to longWorks and shown through longAdapter, then
                // longWorksList is resized as for the short list.
                longWorks.addAll(gson.fromJson(result.getContent(), worksListType));
                longAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(OriginalLetterActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
            ToolsUtil.setListViewHeightBasedOnChildren(longWorksList);

            dialog.cancel();
        }
    }

    private class AuthorListTask extends AsyncTask<String, Void, String> {
        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(OriginalLetterActivity.this, "", "加载中");
            dialogs.add(dialog);
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> properties = new HashMap<String, Object>();
            // Count is sent as the string given to execute, "8" from onCreate.
            properties.put("Count", params[0]);
            return soapObjectRequestService.soapGetResponseData("GetRecommendAuthor", properties);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("GetRecommendAuthor", String.valueOf(s));
            Gson gson = new Gson();
            GeneralResult result = gson.fromJson(s, GeneralResult.class);
            if (result != null && result.isSuccess()) {
                Type userListType = new TypeToken<List<User>>() {}.getType();
                authors.addAll(gson.fromJson(result.getContent(), userListType));
                // The RecyclerView adapter is notified directly; unlike the two ListViews, its
                // height is not recomputed afterwards.
                authorAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(OriginalLetterActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
            // The dialog is cancelled whether or not the authors were loaded.
            dialog.cancel();
        }
    }
}

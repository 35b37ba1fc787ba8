/*
 * Shows one long work's details and its catalog of volumes and chapters, and lets a logged-in user
 * subscribe to chapters. onCreate reads the worksID extra and attaches an empty catalogs list to
 * the adapter. When the network is up, it starts two independent background requests: getWorksInfo
 * fills the header views and getCatalog refills catalogs in place. The subscribe button builds a
 * checkable dialog from catalogs. subscribeChapter sends the picked chapter IDs and reloads the
 * catalog on success.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CatalogAdapter;
import com.dallerio.selfpublishing.adapter.SubscriptionAdapter;
import com.dallerio.selfpublishing.bean.Catalog;
import com.dallerio.selfpublishing.bean.CatalogGroup;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.service.WorksInfoTask;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 长篇作品详情："worksID"；目录、章节订阅、阅读
 */
public class WorksInfoActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.cover)
    ImageView cover;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.category_name)
    TextView categoryName;
    @Bind(R.id.serialized_status)
    TextView serializedStatus;
    @Bind(R.id.click)
    TextView click;
    @Bind(R.id.collect)
    TextView collect;
    @Bind(R.id.like)
    TextView like;
    @Bind(R.id.introduction)
    TextView introduction;
    @Bind(R.id.catalog_list)
    ExpandableListView catalogList;

    /**
     * Set once in onCreate from the intent and may be null if the extra is missing; it is passed
     * unchanged to every request and to the reader screen.
     */
    private String worksID;
    /**
     * Null until getWorksInfo succeeds; onClick reads it, so tapping Read before the response
     * arrives passes an empty title.
     */
    private Works works;
    /**
     * One inner list per volume. catalogAdapter holds this same list object, so it is cleared and
     * refilled rather than replaced.
     */
    private List<List<Catalog>> catalogs;
    private CatalogAdapter catalogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_info);
        ButterKnife.bind(this);
        worksID = getIntent().getStringExtra("worksID");
        // The adapter is attached before any data arrives, so later refills only need
        // notifyDataSetChanged.
        catalogs = new ArrayList<>();
        catalogAdapter = new CatalogAdapter(this, catalogs);
        catalogList.setAdapter(catalogAdapter);
        // When offline, nothing is requested and the screen stays empty until the activity is
        // reopened.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            getWorksInfo();
            getCatalog();
        }
    }

    /**
     * 获取作品数据
     */
    private void getWorksInfo() {
        new WorksInfoTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                if (result != null && result.isSuccess()) {
                    works = new Gson().fromJson(result.getContent(), Works.class);
                }
                // Tests the field rather than the new result, so a failed response leaves the
                // header blank on first load.
                if (works != null) {
                    title.setText(works.getArticleName());
                    ImageLoader.getInstance().displayImage(Constants.SERVER + works.getCoverPath(), cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_cover));
                    author.setText(works.getAuthorName());
                    categoryName.setText(works.getCategoryName() == null ? "" : works.getCategoryName());
                    // Status 0 shows as still serializing; any other value shows as finished.
                    serializedStatus.setText(works.getSerializedStatus() == 0 ? "连载中" : "已完结");
                    click.setText("点击 " + works.getClickNum());
                    collect.setText("收藏 " + works.getCollectionNum());
                    like.setText("点赞 " + works.getLikeNum());
                    introduction.setText(works.getIntroduction());
                }
            }
        }.execute(worksID, SharedPreferencesUtils.getShareData("NetIP"));
    }

    /**
     * 获取目录（册/章节）及当前用户的订阅状态
     */
    private void getCatalog() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", worksID);
        // The user ID comes from preferences and is sent even when it is empty, as it is before
        // login.
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                if (generalResult != null && generalResult.isSuccess()) {
                    // Cleared only on success, so a failed reload keeps the previous catalog
                    // visible; the JSON is parsed as a list of volumes, each a list of chapters.
                    catalogs.clear();
                    catalogs.addAll(new Gson().fromJson(generalResult.getContent(), new TypeToken<List<List<Catalog>>>() {
                    }.getType()));
                    catalogAdapter.notifyDataSetChanged();
                }
            }
        }.execute("GetArtCatalogByUserID", map);
    }

    @OnClick({R.id.return_icon, R.id.read, R.id.subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.read:
                Intent intent = new Intent(this, ReadLongActivity.class);
                intent.putExtra("worksID", worksID);
                intent.putExtra("worksTitle", works == null ? "" : works.getArticleName());
                startActivity(intent);
                break;
            case R.id.subscribe:
                // Login is judged only by a non-empty stored UserID.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                } else {
                    showSubscribeDialog();
                }
                break;
        }
    }

    /**
     * 选择要订阅的VIP章节
     */
    private void showSubscribeDialog() {
        // Groups are built fresh for each dialog but reuse the Catalog objects from catalogs, so
        // ticks are stored on shared items; resetting them here clears ticks left over from an
        // earlier dialog.
        final List<CatalogGroup> groups = new ArrayList<>();
        for (List<Catalog> volume : catalogs) {
            // Empty volumes are skipped, so there can be fewer groups than volumes; if every
            // volume is empty, or the catalog never loaded, no dialog is shown.
            if (volume.size() > 0) {
                for (Catalog catalog : volume) {
                    catalog.setChecked(false);
                }
                CatalogGroup group = new CatalogGroup();
                group.addAllChildrenItem(volume);
                groups.add(group);
            }
        }
        if (groups.size() == 0) {
            Toast.makeText(this, "该作品没有章节内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ExpandableListView listView = new ExpandableListView(this);
        SubscriptionAdapter adapter = new SubscriptionAdapter(this, groups);
        listView.setAdapter(adapter);
        // The adapter also receives chapter taps, so rendering and tap handling live in the same
        // object.
        listView.setOnChildClickListener(adapter);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("订阅章节");
        alertDialog.setView(listView);
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("订阅", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<String> chapterIDs = new ArrayList<>();
                for (CatalogGroup group : groups) {
                    for (int i = 0; i < group.getChildrenCount(); i++) {
                        Catalog catalog = group.getChildItem(i);
                        // A chapter is sent only if it is ticked, its readPower is 1 and its
                        // payStatus is not the string 1; other ticked chapters are dropped without
                        // notice. Example: three ticked chapters with readPower 1, 1, 0 and
                        // payStatus 0, 1, 0 yield one ID.
                        if (catalog.getChecked() && catalog.getReadPower() == 1 && !"1".equals(catalog.getPayStatus())) {
                            chapterIDs.add(catalog.getChapterID());
                        }
                    }
                }
                if (chapterIDs.size() == 0) {
                    Toast.makeText(WorksInfoActivity.this, "请选择要订阅的章节", Toast.LENGTH_SHORT).show();
                } else {
                    // IDs are joined with commas, so ["12","15"] becomes "12,15", which is the
                    // form sent as chapterids.
                    subscribeChapter(TextUtils.join(",", chapterIDs));
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 订阅章节（钱包余额支付）
     */
    private void subscribeChapter(String chapterIDs) {
        // Checked again because the dialog can be confirmed long after onCreate.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", worksID);
        map.put("chapterids", chapterIDs);
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("SubscribeChapter", String.valueOf(generalResult));
                // Success needs both isSuccess and content exactly "1"; only then is the catalog
                // reloaded so paid chapters show their new state.
                if (generalResult != null && generalResult.isSuccess() && "1".equals(generalResult.getContent())) {
                    Toast.makeText(WorksInfoActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
                    getCatalog();
                } else if (generalResult != null && "-2".equals(generalResult.getContent())) {
                    Toast.makeText(WorksInfoActivity.this, "钱包余额不足以支付", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(WorksInfoActivity.this, "订阅失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("SubscribeChapter", map);
    }
}

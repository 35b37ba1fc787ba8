/*
 * Manages one long work identified by the worksID extra: a header with title, category, serial
 * state and counts, and a flat list mixing volume rows and chapter rows. On each onResume, when
 * online, it requests the work details through WorksInfoTask and the catalogue through a SoapTask
 * call, clearing the list first so reloads after volume management do not stack. The two requests
 * run independently and each fills its own views when it returns. The volume button opens
 * VolumeManagementActivity with the same worksID.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.ChapterManagementAdapter;
import com.dallerio.selfpublishing.bean.Catalog;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.service.WorksInfoTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 长篇作品管理：作品信息、卷管理、章节列表
 */
public class AdministrationLongWorkActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.category_name)
    TextView categoryName;
    @Bind(R.id.series)
    TextView series;
    @Bind(R.id.chapter_words)
    TextView chapterWords;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Flat rows for ChapterManagementAdapter; TYPE separates volume rows from chapter rows, and
     * only chapter rows carry RELEASE and DATE.
     */
    private List<Map<String, String>> chapters = new ArrayList<>();
    private ChapterManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administration_long_work);
        ButterKnife.bind(this);
        // Created once and sharing the chapters list, so every later change to the list needs
        // notifyDataSetChanged.
        adapter = new ChapterManagementAdapter(this, chapters);
        listView.setAdapter(adapter);
    }

    /**
     * 每次回到本界面（如卷管理之后）重新加载作品信息和卷章
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Offline, the previous header and rows stay as they were.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            getWorksInfo();
            // Clearing and notifying here empties the screen while the new catalogue loads and
            // stops rows piling up across resumes.
            chapters.clear();
            adapter.notifyDataSetChanged();
            initGetCatalog();
        }
    }

    @OnClick({R.id.return_icon, R.id.volume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.volume:
                startActivity(new Intent(this, VolumeManagementActivity.class).putExtra("worksID", getIntent().getStringExtra("worksID")));
                break;
        }
    }

    /**
     * 获取作品数据
     */
    private void getWorksInfo() {
        // WorksInfoTask receives the worksID and the stored NetIP value as its two arguments.
        new WorksInfoTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                if (result != null && result.isSuccess()) {
                    Works works = new Gson().fromJson(result.getContent(), Works.class);
                    title.setText(works.getArticleName());
                    categoryName.setText(works.getCategoryName());
                    // SerializedStatus 0 shows the serialising label; every other value shows the
                    // finished label.
                    series.setText(works.getSerializedStatus() == 0 ? "连载中" : "已完结");
                    // For example, 12 chapters and 34000 words give the released-chapters text
                    // with 12 followed by the total-words text with 34000.
                    chapterWords.setText("已经发布" + works.getChapterCount() + "章节  总字数：" + works.getTotalWords());
                }
            }
        }.execute(getIntent().getStringExtra("worksID"),
                SharedPreferencesUtils.getShareData("NetIP"));
    }

    /**
     * 获取卷和章节，TYPE "0" 为卷，"1" 为章节
     */
    private void initGetCatalog() {
        Map<String, Object> map = new HashMap<>();
        // Both the work id and the user id are sent with the GetArtCatalogByUserID call.
        map.put("id", getIntent().getStringExtra("worksID"));
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("GetArtCatalogByUserID", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    // Content is a JSON array of volumes, each itself an array of Catalog
                    // chapters.
                    List<List<Catalog>> catalogs = new Gson().fromJson(result.getContent(), new TypeToken<List<List<Catalog>>>() {
                    }.getType());
                    for (List<Catalog> volume : catalogs) {
                        // An empty volume is skipped, since its row title is read from its first
                        // chapter.
                        if (volume.isEmpty()) {
                            continue;
                        }
                        Map<String, String> volumeMap = new HashMap<>();
                        volumeMap.put("TYPE", "0");
                        // The volume row's name comes from the first chapter's PartTitle.
                        volumeMap.put("NAME", volume.get(0).getPartTitle());
                        chapters.add(volumeMap);
                        for (Catalog catalog : volume) {
                            Map<String, String> chapterMap = new HashMap<>();
                            chapterMap.put("TYPE", "1");
                            chapterMap.put("NAME", catalog.getChapterTitle());
                            // Every listed chapter is labelled as released; the label is fixed,
                            // not read from the data.
                            chapterMap.put("RELEASE", "已发布");
                            String date = catalog.getUpdateDate();
                            // Keeps the part before T of a timestamp, so yyyy-MM-ddTHH:mm:ss gives
                            // yyyy-MM-dd; a null date or one without T shows empty.
                            chapterMap.put("DATE", date == null || !date.contains("T") ? "" : date.substring(0, date.indexOf("T")));
                            chapters.add(chapterMap);
                        }
                    }
                }
                // Runs outside the success check, so a failed call still redraws the list that
                // onResume already emptied.
                adapter.notifyDataSetChanged();
            }
        }.execute("GetArtCatalogByUserID", map);
    }
}

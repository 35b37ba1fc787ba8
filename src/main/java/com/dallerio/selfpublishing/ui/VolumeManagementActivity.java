/*
 * Lists the volumes of one work, each row showing a volume title with its chapter and word counts,
 * and lets the user rename or delete a volume from a swipe menu. onCreate sets up the toolbar, a
 * two-item swipe menu and an adapter over data, then calls initVolumes. initVolumes asks
 * GetArtCatalogByUserID for the work given by the worksID extra and rebuilds data from the reply.
 * A rename or delete passes the row's ID to PublishedWorkActivity.manageWorks, and initVolumes
 * reloads the list when that call returns true.
 */
package com.dallerio.selfpublishing.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.VolumeManagementAdapter;
import com.dallerio.selfpublishing.bean.Catalog;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卷管理
 */
public class VolumeManagementActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listView)
    SwipeMenuListView listView;

    private Context ctx;
    /**
     * This is the row list shared with the adapter; each map holds ID, VOLUME, NUM1 and NUM2, and
     * only initVolumes fills it.
     */
    private List<Map<String, String>> data = new ArrayList<Map<String, String>>();
    private VolumeManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume_management);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(""); //标题
        //把我们定义的toolbar作为活动toolbar
        setSupportActionBar(toolbar);
        // Taps on this icon arrive in onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.white_le);  //给左上角图标的左边加上一个返回的图标

        // Items are added in order, so "修改" gets menu index 0 and "删除" gets index 1; the click
        // handler's switch relies on that order.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xB9,
                        15)));
                // set item width
                openItem.setWidth(130);
                // set item title
                openItem.setTitle("修改");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(130);
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(18);

                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        adapter = new VolumeManagementAdapter(this, data);
        listView.setAdapter(adapter);
        // The load is asynchronous, so the list stays empty until the reply arrives.
        initVolumes();
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The map is built once per tap and shared by both cases; the rename case adds
                // "title" only when the dialog's confirm button is pressed.
                final Map<String, Object> map = new HashMap<>();
                map.put("id", data.get(position).get("ID"));
                switch (index) {
                    case 0:
                        final EditText name = new EditText(VolumeManagementActivity.this);
                        name.setText(data.get(position).get("VOLUME"));
                        // show() does not wait for the user, so the switch breaks at once and the
                        // update request runs later in the button callback.
                        new AlertDialog.Builder(VolumeManagementActivity.this).setTitle("修改卷名").setView(name)
                                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                map.put("title", name.getText().toString().trim());
                                // The list is reloaded only when manageWorks returns true.
                                if (PublishedWorkActivity.manageWorks(VolumeManagementActivity.this, "UpdateVolume", map)) {
                                    initVolumes();
                                }
                            }
                        }).show();
                        break;
                    case 1:
                        // Delete sends its request straight from the swipe tap and reloads on a
                        // true result.
                        if (PublishedWorkActivity.manageWorks(VolumeManagementActivity.this, "DeleteVolume", map)) {
                            initVolumes();
                        }
                        break;
                }
                // Returning false lets the swipe list close the menu after the click.
                return false;
            }
        });
    }

    /**
     * 获取作品的卷（GetArtCatalogByUserID）：卷名、章节数、字数
     */
    private void initVolumes() {
        Map<String, Object> map = new HashMap<>();
        // The work is chosen by the worksID string extra, which the starting intent must carry.
        map.put("id", getIntent().getStringExtra("worksID"));
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("GetArtCatalogByUserID", String.valueOf(result));
                // data is cleared before the result is checked, so a failed or null reply leaves
                // an empty list.
                data.clear();
                if (result != null && result.isSuccess()) {
                    List<List<Catalog>> catalogs = new Gson().fromJson(result.getContent(), new TypeToken<List<List<Catalog>>>() {
                    }.getType());
                    // Each inner list is one volume and each Catalog in it one chapter: a volume
                    // whose chapters have 1000, 1200 and 800 words gives NUM1 "3章" and NUM2
                    // "3000字".
                    for (List<Catalog> volume : catalogs) {
                        int words = 0;
                        for (Catalog catalog : volume) {
                            words += catalog.getWords();
                        }
                        Map<String, String> m = new HashMap<String, String>();
                        // The ID and title come from the first chapter, so an empty inner list
                        // would throw here.
                        m.put("ID", volume.get(0).getPartID());
                        m.put("VOLUME", volume.get(0).getPartTitle());
                        m.put("NUM1", volume.size() + "章");
                        m.put("NUM2", words + "字");
                        data.add(m);
                    }
                }
                // This runs on both branches, so a cleared list also shows as empty.
                adapter.notifyDataSetChanged();
            }
        }.execute("GetArtCatalogByUserID", map);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {//点击了返回
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}

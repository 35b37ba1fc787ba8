package com.dallerio.selfpublishing.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.VolumeManagementAdapter;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume_management);
        ButterKnife.bind(this);
        // This local shadows the bound field, but both refer to the same R.id.toolbar view.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title keeps the action bar from showing the app name.
        toolbar.setTitle(""); //标题
        //把我们定义的toolbar作为活动toolbar
        setSupportActionBar(toolbar);
        // The navigation icon click arrives as android.R.id.home in onOptionsItemSelected.
        toolbar.setNavigationIcon(R.drawable.white_le);  //给左上角图标的左边加上一个返回的图标

        // The creator runs for each row's menu, so every row gets the same two buttons in the same
        // order.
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

        List<Map<String, String>> data = new ArrayList<Map<String, String>>();

        // Builds 9 rows, numbered 1 to 9, because the loop starts at 1 and stops before 10.
        for (int i = 1; i < 10; i++) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("VOLUME", "第" + i + "卷");
            m.put("NUM1", "11");
            m.put("NUM2", "222222");
            data.add(m);
        }

        listView.setAdapter(new VolumeManagementAdapter(this, data));
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The index follows the order in which items were added: 0 is 修改 and 1 is 删除.
                switch (index) {
                    case 0:
                        Log.e("0", "000000");
                        break;
                    case 1:
                        Log.e("1", "111111");
                        break;
                }
                // Returning false lets the swipe menu close after the tap.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles the toolbar back arrow and still passes the event on to the superclass.
        if (id == android.R.id.home) {//点击了返回
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}

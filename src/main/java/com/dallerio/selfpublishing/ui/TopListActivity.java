/*
 * Shows a ranking list of works and lets the user switch among three ranking types from a popup
 * menu. onCreate builds the popup and its categories, puts an adapter over the works list, and
 * starts TopListTask with type "0" when a network is available. Picking a popup entry sets the
 * title, scrolls to the top and starts a new TopListTask with that entry's id. Each task calls
 * SelectBillList in the background and, on success, replaces the contents of works, which the
 * adapter reads directly.
 */
package com.dallerio.selfpublishing.ui;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.TextListAdapter;
import com.dallerio.selfpublishing.adapter.TopListAdapter;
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

public class TopListActivity extends AppCompatActivity {

    @Bind(R.id.top_pop_menu)
    LinearLayout topPopMenu;
    @Bind(R.id.top_title_classify)
    TextView topTitleClassify;
    @Bind(R.id.search_list)
    ListView searchList;
    private PopupWindow popupWindow;
    private ListView classifyList;
    private BaseAdapter adapter;
    private List<Works> works;
    private List<WorksCategory> wayList;
    /**
     * An entry's position becomes its category id and request type: "最新上架" at index 2 is sent as
     * "2".
     */
    private String[] wayArray = {"点击榜", "VIP月点击榜", "最新上架"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_list);
        ButterKnife.bind(this);
        // This runs before any click can reach onClick, because the popup-menu case needs
        // popupWindow and wayList to exist.
        initClassifyPopupWindow();
        works = new ArrayList<>();
        // The adapter keeps this same list object, so the task can clear and refill works and then
        // only call notifyDataSetChanged.
        adapter = new TopListAdapter(this, works, true);
        searchList.setAdapter(adapter);
        if (NetUtils.isNetConnected(this)) {
            // Type "0" matches the id given to wayArray[0]; the title label keeps whatever text
            // the layout gives it.
            new TopListTask().execute("0");
        } else {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.return_icon, R.id.top_pop_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.top_pop_menu:
                // A new TextListAdapter and item listener are set on each opening, over the same
                // wayList.
                initClassifyList();
                popupWindow.showAsDropDown(topPopMenu);
                break;
        }
    }

    /**
     * 初始化作品分类弹出框
     */
    private void initClassifyPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_classify, null);
        classifyList = (ListView) contentView.findViewById(R.id.classify_list);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup; the
        // empty ColorDrawable background below makes that work on older platform versions.
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        wayList = new ArrayList<>();
        for (int i = 0; i < wayArray.length; i++) {
            WorksCategory worksCategory = new WorksCategory();
            // The index is stored as a string, e.g. "1" for the second entry, and the item click
            // later sends it as the request type.
            worksCategory.setID(i + "");
            worksCategory.setCategoryName(wayArray[i]);
            wayList.add(worksCategory);
        }
    }

    /**
     * 初始化分类列表内容
     */
    private void initClassifyList() {
        classifyList.setAdapter(new TextListAdapter(this, wayList));
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                topTitleClassify.setText(wayList.get(position).getCategoryName());
                popupWindow.dismiss();
                if (NetUtils.isNetConnected(TopListActivity.this)) {
                    // The scroll to the first row happens at once; the new rows replace the old
                    // ones only when the task finishes.
                    searchList.setSelection(0);
                    new TopListTask().execute(wayList.get(position).getID());
                } else {
                    Toast.makeText(TopListActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取榜单异步任务
     */
    private class TopListTask extends AsyncTask<String, Void, String> {

        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(TopListActivity.this, "", "加载中");
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("type", params[0]);
            // This runs off the main thread; the raw string, possibly null, is handed to
            // onPostExecute.
            String result = soapObjectRequestService.soapGetResponseData("SelectBillList", map);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null response counts as a failed load.
            Log.e("SelectBillList", String.valueOf(s));
            Gson gson = new Gson();
            // The response is parsed twice: first as the GeneralResult wrapper, then its content
            // string as a List of Works.
            GeneralResult result = gson.fromJson(s, GeneralResult.class);
            if (result != null && result.isSuccess()) {
                Type type = new TypeToken<List<Works>>() {
                }.getType();
                // Clearing before adding replaces the previous ranking rather than appending to
                // it; on failure the old rows stay on screen.
                works.clear();
                works.addAll(gson.fromJson(result.getContent(), type));
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(TopListActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
            // Cancelled on both branches.
            dialog.cancel();
        }
    }
}

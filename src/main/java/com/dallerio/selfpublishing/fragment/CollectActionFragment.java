/*
 * Lists the signed-in user's collected activities. GetMyCollection is fetched ten per page into a
 * list shown by the adapter, further pages load when the user pulls up past the end, and a long
 * press offers to remove an item. After a removal succeeds the list is cleared and rebuilt from
 * page one, so pageIndex and actions are shared by the fetch, the load-more listener and the
 * delete callback. Tapping an item opens its detail screen with a category index taken from the
 * type name.
 */
package com.dallerio.selfpublishing.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CollectActionListAdapter;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.ui.ActionDetailActivity;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已收藏的活动
 */
public class CollectActionFragment extends Fragment {
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.listView)
    ListView listView;

    private List<Action> actions;
    private BaseAdapter adapter;
    /**
     * Next page to request; it rises after each successful page and goes back to 1 after a
     * removal.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_short_works, container, false);
        ButterKnife.bind(this, view);
        initXRefreshView();
        actions = new ArrayList<>();
        adapter = new CollectActionListAdapter(getContext(), actions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Action action = actions.get(position);
                // Maps the type name to a category index: 新书试读 0, 推荐会 1, 征文 2, 投票 or 抽奖 3, 在线报名 or
                // 活动宣传 4. Any other name keeps the default 0, so an item named 抽奖 opens with
                // currentClassifyID 3.
                int currentClassifyID = 0;
                if (action.getActivityTypeName().equals("新书试读")) {
                    currentClassifyID = 0;
                } else if (action.getActivityTypeName().equals("推荐会")) {
                    currentClassifyID = 1;
                } else if (action.getActivityTypeName().equals("征文")) {
                    currentClassifyID = 2;
                } else if (action.getActivityTypeName().equals("投票") || action.getActivityTypeName().equals("抽奖")) {
                    currentClassifyID = 3;
                } else if (action.getActivityTypeName().equals("在线报名") || action.getActivityTypeName().equals("活动宣传")) {
                    currentClassifyID = 4;
                }
                Intent intent = new Intent(getContext(), ActionDetailActivity.class);
                intent.putExtra("currentClassifyID", currentClassifyID);
                // The detail screen gets the collected activity's relative id, not the collection
                // entry's own ID.
                intent.putExtra("actionID", action.getRelativeID());
                getContext().startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setMessage("移除收藏");
                alertDialog.setNegativeButton("取消", null);
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Action action = actions.get(position);
                        initGetDeleteMyCollection(action.getID(), action.getRelativeID());
                        // This runs at once, whether or not the removal later succeeds.
                        listView.setSelection(0);
                    }
                });
                alertDialog.show();
                // Returning true consumes the long press, so the detail screen does not also open.
                return true;
            }
        });
        initGetMyCollection();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initXRefreshView() {
        // Only pull-up loading is on: pulling down does nothing, and the next page loads only when
        // the user pulls past the end, never by itself.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                initGetMyCollection();
            }
        });
    }

    /**
     * 获取收藏的活动
     */
    private void initGetMyCollection() {
        //当网络连接不可用时，直接返回
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        // pageIndex is increased only when the page loads, so a failed page is asked for again on
        // the next load; type 4 and pageSize 10 are sent as constants.
        properties.put("pageIndex", pageIndex);
        properties.put("pageSize", 10);
        properties.put("UserID", SharedPreferencesUtils.getShareData("UserID"));
        properties.put("type", 4);

        new SoapTask(getContext()) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                if (getView() == null) {    // the screen was left while loading
                    return;
                }
                Log.e("GetMyCollection", String.valueOf(generalResult));
                // Load-more is stopped before checking success so the footer never stays spinning.
                xRefreshView.stopLoadMore();
                if (generalResult != null && generalResult.isSuccess()) {
                    pageIndex++;
                    Gson gson = new Gson();
                    Type typeList = new TypeToken<List<Action>>() {
                    }.getType();
                    // Each page is appended, so after pages 1 to 3 the list holds up to 30
                    // entries; a successful empty page adds nothing and shows no message.
                    actions.addAll(gson.fromJson(generalResult.getContent(), typeList));
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetMyCollection", properties);
    }

    /**
     * 删除收藏
     */
    private void initGetDeleteMyCollection(String ID, String relativeid) {
        //当网络连接不可用时，直接返回
        if (!NetUtils.isNetConnected(getContext())) {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        // Removal sends type 3, not the fetch's 4, together with the entry ID and the relative id.
        properties.put("ID", ID);
        properties.put("type", 3);
        properties.put("relativeid", relativeid);

        new SoapTask(getContext()) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                if (getView() == null) {    // the screen was left while loading
                    return;
                }
                Log.e("GetDeleteMyCollection", String.valueOf(generalResult));
                if (generalResult != null && generalResult.isSuccess()) {
                    Toast.makeText(getContext(), "移除收藏成功", Toast.LENGTH_SHORT).show();
                    // The list is rebuilt from page 1 instead of dropping one row, so pageIndex
                    // again matches the pages held.
                    pageIndex = 1;
                    actions.clear();
                    adapter.notifyDataSetChanged();
                    initGetMyCollection();
                } else {
                    // On failure the list is left as it was.
                    Toast.makeText(getContext(), "移除收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute("GetDeleteMyCollection", properties);
    }
}

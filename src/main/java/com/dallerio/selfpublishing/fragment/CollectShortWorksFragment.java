/*
 * Lists the short works the user has collected, loaded ten per page and appended as the user pulls
 * up the XRefreshView footer. onCreateView binds the views and wires the list. A tap opens the
 * work's management screen, and a long press offers removal from the collection.
 * initGetMyCollection sends type 1 with pageIndex and appends results to workses, the list shared
 * with the adapter. initGetDeleteMyCollection, on success, resets pageIndex and workses and calls
 * initGetMyCollection again. Late SoapTask results are ignored once the view is gone.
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
import com.dallerio.selfpublishing.adapter.CollectShortWorksListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.ui.AdministrationShortWorkActivity;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏 -- 短作
 */
public class CollectShortWorksFragment extends Fragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    /**
     * Shared with CollectShortWorksListAdapter. It is filled and emptied in place, so
     * notifyDataSetChanged is enough to refresh the list.
     */
    private List<Works> workses;
    private BaseAdapter adapter;
    /**
     * The next page to request, starting at 1. It is advanced only when a page loads.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_collect_short_works, container, false);
        // Binding comes first, because initXRefreshView and the listeners below use the bound
        // fields.
        ButterKnife.bind(this, contentView);
        initXRefreshView();
        workses = new ArrayList<>();
        adapter = new CollectShortWorksListAdapter(getContext(), workses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), AdministrationShortWorkActivity.class);
                // The relative ID, not the collection record's ID, identifies the work for the
                // management screen.
                intent.putExtra("worksID", workses.get(position).getRelativeID());
                getContext().startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setMessage("移除收藏");
                alertDialog.setNegativeButton("取消", null);
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The position captured at long press picks the row when the user
                        // confirms. Both its record ID and relative ID go to the removal request.
                        Works works = workses.get(position);
                        initGetDeleteMyCollection(works.getID(), works.getRelativeID());
                        // Jumps to the top now. The rows change only after the removal succeeds
                        // and the first page reloads.
                        listView.setSelection(0);
                    }
                });
                alertDialog.show();
                // Consuming the long press keeps the tap listener from also opening the work.
                return true;
            }
        });
        // The first page is requested only after the adapter and listeners are set up.
        initGetMyCollection();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Pending tasks check getView() and return before using them.
        ButterKnife.unbind(this);
    }

    private void initXRefreshView() {
        xRefreshView.setPullRefreshEnable(false);
        // Loading is manual: pull-to-refresh is disabled and auto load-more is off, so only the
        // user's pull-up fetches more.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Each pull-up asks for the page pageIndex points to.
                initGetMyCollection();
            }
        });
    }

    /**
     * Fetches the page at pageIndex, ten items per page, appended to workses when it arrives.
     */
    private void initGetMyCollection() {
        if (NetUtils.isNetConnected(getContext())) {
            Map<String, Object> paramsMap = new HashMap<>();
            // Sends the current page and advances when it loads. For example, 1 is sent and
            // pageIndex becomes 2.
            paramsMap.put("pageIndex", pageIndex);
            paramsMap.put("pageSize", 10);
            paramsMap.put("UserID", SharedPreferencesUtils.getShareData("UserID"));
            // Type 1 distinguishes short works from the publish-resource collection, which sends
            // type 0 to the same method.
            paramsMap.put("type", 1);
            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("GetMyCollection", String.valueOf(generalResult));
                    // Runs even if the result is unsuccessful.
                    xRefreshView.stopLoadMore();
                    if (generalResult != null && generalResult.isSuccess()) {
                        // A failed request leaves pageIndex alone, so the next pull asks for the
                        // same page again.
                        pageIndex++;
                        Gson gson = new Gson();
                        Type typeList = new TypeToken<List<Works>>() {
                        }.getType();
                        // Gson parses the content string as a List<Works> using the TypeToken, and
                        // the page is appended after the rows already shown.
                        workses.addAll(gson.<List<Works>>fromJson(generalResult.getContent(), typeList));
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute("GetMyCollection", paramsMap);
        } else {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
            // Stopped here because when offline no SoapTask runs to stop the footer.
            xRefreshView.stopLoadMore();
        }
    }

    /**
     * Sends the record ID, type 1 and relative ID to remove a collected work. On success the list
     * is rebuilt from page one instead of dropping the single row.
     */
    private void initGetDeleteMyCollection(String ID, String relativeid) {
        if (NetUtils.isNetConnected(getContext())) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("ID", ID);
            paramsMap.put("type", 1);
            paramsMap.put("relativeid", relativeid);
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
                        // Reset before reloading so page one replaces the old rows. For example,
                        // if pageIndex was 3, the reload sends 1 and leaves 2.
                        pageIndex = 1;
                        workses.clear();
                        adapter.notifyDataSetChanged();
                        initGetMyCollection();
                    } else {
                        Toast.makeText(getContext(), "移除收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute("GetDeleteMyCollection", paramsMap);
        } else {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }
}

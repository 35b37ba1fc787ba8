/*
 * Shows the user's collected publish resources as a paged list that grows by ten-item pages.
 * onCreateView binds the views, sends item taps to the detail screen and long presses to a removal
 * dialog, then loads page one. Each pull-up on the XRefreshView footer calls initGetMyCollection,
 * which appends the parsed page to publishResources (the list shared with the adapter) and
 * advances pageIndex. A confirmed removal runs initGetDeleteMyCollection, which on success resets
 * pageIndex, empties the list and reloads from page one. Both requests run through SoapTask and
 * drop their result once the view is destroyed.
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
import com.dallerio.selfpublishing.adapter.CollectPublishBookAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.ui.PublishBookDetailActivity;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectPublishFragment extends Fragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    /**
     * Created with the adapter in onCreateView and afterwards only appended to or cleared in
     * place, so the adapter keeps reading this same object.
     */
    private List<PublishResource> publishResources;
    /**
     * The next page to request, starting at 1. It is advanced only when a page loads, so a
     * failed load asks for the same page again.
     */
    private int pageIndex = 1;
    private BaseAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_collect_short_works, container, false);
        // Must run before initXRefreshView and any use of listView, since both fields are null
        // until bound.
        ButterKnife.bind(this, contentView);
        initXRefreshView();
        publishResources = new ArrayList<>();
        adapter = new CollectPublishBookAdapter(getContext(), publishResources);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), PublishBookDetailActivity.class);
                // The detail screen is opened with the relative ID, not the collection record's
                // own ID. Position indexes publishResources directly because no header views are
                // added here.
                intent.putExtra("resourceID", publishResources.get(position).getRelativeID());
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
                        // The row is read when the dialog is confirmed, using the position
                        // captured at long press. The removal request needs both the record ID and
                        // the relative ID.
                        PublishResource publishResource = publishResources.get(position);
                        initGetDeleteMyCollection(publishResource.getID(), publishResource.getRelativeID());
                        // Scrolls to the top at once, while the rows themselves are rebuilt only
                        // after the server confirms the removal.
                        listView.setSelection(0);
                    }
                });
                alertDialog.show();
                // Returning true consumes the long press so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });
        // Runs after the adapter is attached, so the first page has a list to land in.
        initGetMyCollection();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. A SoapTask that finishes later is stopped by its getView() check
        // before it touches them.
        ButterKnife.unbind(this);
    }

    private void initXRefreshView() {
        // Only load-more at the bottom is active. Pull-to-refresh is off, and loading waits for
        // the user's pull instead of starting automatically.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Each pull-up requests whatever page pageIndex currently holds.
                initGetMyCollection();
            }
        });
    }

    /**
     * Fetches the page at pageIndex and appends it when the SOAP task finishes.
     */
    private void initGetMyCollection() {
        if (NetUtils.isNetConnected(getContext())) {
            Map<String, Object> paramsMap = new HashMap<>();
            // Sends the current page; it is advanced only when the page loads. For example, the
            // first call sends 1 and leaves 2.
            paramsMap.put("pageIndex", pageIndex);
            paramsMap.put("pageSize", 10);
            // Type 0 is what separates this request from the short-works fragment, which sends
            // type 1 to the same GetMyCollection method.
            paramsMap.put("UserID", SharedPreferencesUtils.getShareData("UserID"));
            paramsMap.put("type", 0);
            new SoapTask(getContext()) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    if (getView() == null) {    // the screen was left while loading
                        return;
                    }
                    Log.e("GetMyCollection", String.valueOf(generalResult));
                    // The footer is stopped whether or not the result succeeded.
                    xRefreshView.stopLoadMore();
                    if (generalResult != null && generalResult.isSuccess()) {
                        // Advanced before parsing, even when the page holds fewer than ten items,
                        // so the next pull asks for the following page.
                        pageIndex++;
                        Gson gson = new Gson();
                        Type typeList = new TypeToken<List<PublishResource>>() {
                        }.getType();
                        // The TypeToken keeps the List<PublishResource> element type for Gson.
                        // Each parsed page is appended, so rows accumulate in request order.
                        publishResources.addAll(gson.<List<PublishResource>>fromJson(generalResult.getContent(), typeList));
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute("GetMyCollection", paramsMap);
        } else {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
            // No task will finish the footer when offline, so it is stopped here directly.
            xRefreshView.stopLoadMore();
        }
    }

    /**
     * Removes one collection entry on the server. On success the whole list is reloaded from page
     * one, not edited locally, so rows stay in line with the server's paging.
     */
    private void initGetDeleteMyCollection(String ID, String relativeid) {
        if (NetUtils.isNetConnected(getContext())) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("ID", ID);
            paramsMap.put("type", 0);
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
                        // pageIndex and the list are reset before the reload so the first page is
                        // not appended after old rows. For example, with three pages loaded and
                        // pageIndex at 4, the reload sends 1 and leaves 2.
                        pageIndex = 1;
                        publishResources.clear();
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

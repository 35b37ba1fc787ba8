/*
 * Shows the try-read reports for one action id. onCreateView binds an empty list and its adapter,
 * and when online starts one SOAP request, GetTryReadList, with the id as its parameter. The
 * returned reports are appended to the list only when the reply succeeds. The id comes only
 * through the one-argument constructor.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.TryReadReportListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.TryReadReport;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.view.AllListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class TryReadReportFragment extends Fragment {

    @Bind(R.id.listView)
    AllListView listView;

    private BaseAdapter adapter;
    private List<TryReadReport> readReports;
    /**
     * When the no-argument constructor is used this stays null, and the request map then holds
     * null under id.
     */
    private String actionID;


    public TryReadReportFragment() {
    }

    @SuppressLint("ValidFragment")
    public TryReadReportFragment(String actionID) {
        this.actionID = actionID;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_try_read_report, container, false);
        ButterKnife.bind(this, view);
        // A new list is made each time the view is created and shared with the adapter, so the
        // addAll in the callback shows after notifyDataSetChanged.
        readReports = new ArrayList<>();
        adapter = new TryReadReportListAdapter(getContext(), readReports);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        if (NetUtils.isNetConnected(getContext())) {
            initGetTryReadList(actionID);
        } else {
            Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Loads the reports in the background and adds them to the list when SoapTask finishes.
     */
    private void initGetTryReadList(String actionID) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", actionID);
        new SoapTask(getContext()) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                // SoapTask's own post-execute work runs first; this override only adds the list
                // update.
                super.onPostExecute(generalResult);
                if (getView() == null) {    // the screen was left while loading
                    return;
                }
                Log.e("GetTryReadList", String.valueOf(generalResult));
                // Reports are added only for a non-null, successful result, and the content string
                // is parsed as a JSON array of TryReadReport.
                if (generalResult != null && generalResult.isSuccess()) {
                    Gson gson = new Gson();
                    Type typeList = new TypeToken<List<TryReadReport>>() {
                    }.getType();
                    readReports.addAll(gson.fromJson(generalResult.getContent(), typeList));
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetTryReadList", map);
        System.gc();
        System.gc();

    }
}

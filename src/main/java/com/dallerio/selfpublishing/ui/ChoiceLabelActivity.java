/*
 * Lets the user tick any number of labels from a list fetched once from the "GetLabelList"
 * service, and returns them as one comma-joined string. onCreate binds the list view to the labels
 * field through an adapter and starts the fetch. The async callback fills that same list and
 * refreshes the adapter. Saving reads the ticked positions, puts the string under the "labels"
 * extra and picks the result code from the calling activity.
 */
package com.dallerio.selfpublishing.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择作品标签；结果码按调用者取：LongWorkActivity 为 WORKS_LABELS(2)，ShortWorkActivity 为 WORKS_LABELS(0)
 */
public class ChoiceLabelActivity extends AppCompatActivity {

    @Bind(R.id.listView)
    ListView listView;

    /**
     * The adapter is built on this same list, so appending to it and calling notifyDataSetChanged
     * is what makes fetched labels appear.
     */
    private List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_label);
        ButterKnife.bind(this);
        // Multiple choice mode is what makes getCheckedItemPositions track every ticked row.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels);
        listView.setAdapter(adapter);
        initGetLabelList();
    }

    @OnClick({R.id.return_icon, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.save:
                StringBuilder builder = new StringBuilder();
                // Positions that were never touched read as false, so only ticked rows are
                // appended, in list order; ticking rows 0 and 2 of A, B, C gives "A,C".
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < labels.size(); i++) {
                    if (checked.get(i)) {
                        builder.append(builder.length() == 0 ? "" : ",").append(labels.get(i));
                    }
                }
                // Also reached when the fetch failed and the list is empty, since then nothing can
                // be ticked.
                if (builder.length() == 0) {
                    Toast.makeText(this, "请选择作品标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getCallingActivity is non-null only when this screen was started for a result;
                // any other caller, or none at all, gets ShortWorkActivity's code.
                ComponentName caller = getCallingActivity();
                int resultCode = caller != null && caller.getClassName().equals(LongWorkActivity.class.getName())
                        ? LongWorkActivity.WORKS_LABELS : ShortWorkActivity.WORKS_LABELS;
                Intent intent = new Intent();
                intent.putExtra("labels", builder.toString());
                setResult(resultCode, intent);
                finish();
                break;
        }
    }

    /**
     * 获取标签列表
     */
    private void initGetLabelList() {
        // Without a connection no request is made and the list stays empty for the life of this
        // screen.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("GetLabelList", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    List<String> list = new Gson().fromJson(result.getContent(), new TypeToken<List<String>>() {
                    }.getType());
                    // Appends rather than replaces; the fetch runs once per onCreate.
                    labels.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetLabelList", null);
    }
}

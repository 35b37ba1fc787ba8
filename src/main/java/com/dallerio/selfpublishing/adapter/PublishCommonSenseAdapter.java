/*
 * Lists publishing articles as plain item_text_list rows that show the title only. Each bind sets
 * a click listener that starts WebViewContentActivity with the article's title and content passed
 * as extras.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.PublishCommon;
import com.dallerio.selfpublishing.ui.WebViewContentActivity;

import java.util.List;

/**
 * 出版常识列表: one title per article; a click shows its content in WebViewContentActivity.
 */
public class PublishCommonSenseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; a null list makes getCount throw.
     */
    private List<PublishCommon> publishCommons;

    public PublishCommonSenseAdapter(Context context, List<PublishCommon> publishCommons) {
        this.context = context;
        this.publishCommons = publishCommons;
    }

    @Override
    public int getCount() {
        return publishCommons.size();
    }

    @Override
    public Object getItem(int position) {
        return publishCommons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is used, so the title view is looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_list, parent, false);
        }
        // Final so the listener can capture it; the title is shown as empty text when it is null.
        final PublishCommon publishCommon = publishCommons.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(publishCommon.getTitle() == null ? "" : publishCommon.getTitle());
        // A new listener per bind keeps a recycled row tied to the article it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewContentActivity.class);
                // The extra keys are case-sensitive: Title is capitalised and content is not. The
                // raw title is passed, even when it is null.
                intent.putExtra("Title", publishCommon.getTitle());
                intent.putExtra("content", publishCommon.getContent());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}

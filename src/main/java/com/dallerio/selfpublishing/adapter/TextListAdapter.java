/*
 * Lists category names as single-text rows from item_text_list, with no holder and no click
 * handling.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.WorksCategory;

import java.util.List;

/**
 * 分类弹窗列表：one text row per category name; the caller handles clicks.
 */
public class TextListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; a null list makes getCount throw.
     */
    private List<WorksCategory> categories;

    public TextListAdapter(Context context, List<WorksCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only the title view is needed, so it is looked up on each bind instead of being
            // cached.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(categories.get(position).getCategoryName());
        return convertView;
    }
}

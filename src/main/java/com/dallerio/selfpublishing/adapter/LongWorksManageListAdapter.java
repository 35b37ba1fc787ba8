package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;

import java.util.List;

/**
 * 长篇作品管理列表 in a SwipeMenuListView. The view type picks the swipe menu (see
 * LongWorksManageFragment): 0 none, 1 edit only, 2 add chapter and edit; it is the row's number
 * capped at 2.
 */
public class LongWorksManageListAdapter extends BaseAdapter {

    private Context context;
    private List<String> works;

    public LongWorksManageListAdapter(Context context, List<String> works) {
        this.context = context;
        this.works = works;
    }

    @Override
    public int getCount() {
        return works == null ? 0 : works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return Math.max(0, Math.min(2, Integer.parseInt(works.get(position))));
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(works.get(position));
        return convertView;
    }
}

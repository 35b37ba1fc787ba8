/*
 * Shows news items as item_news rows, with a ViewHolder recycled through the view tag. Each bind
 * sets the title, the source and the date part of the creation timestamp, with null values shown
 * as empty text. No click handling is set here.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.News;

import java.util.List;

/**
 * 原创故事列表: title, source and date of each news item; the caller handles clicks.
 */
public class OriginalStoryListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; a null list makes getCount throw.
     */
    private List<News> news;
    /**
     * Reassigned on each getView call, so it only refers to the current row.
     */
    private ViewHolder holder;

    public OriginalStoryListAdapter(Context context, List<News> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // The source is shown in the view with id author.
            holder.source = (TextView) convertView.findViewById(R.id.author);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        News item = news.get(position);
        holder.title.setText(item.getTitle() == null ? "" : item.getTitle());
        holder.source.setText(item.getN_Source() == null ? "" : item.getN_Source());
        // A non-null date is expected to contain a T for the cut below.
        String date = item.getCreateDate();
        // Only the date before "T" is kept, e.g. "2016-05-01T12:30:45" shows as "2016-05-01".
        holder.time.setText(date == null ? "" : date.substring(0, date.indexOf("T")));
        return convertView;
    }

    /**
     * Views of one news row.
     */
    private class ViewHolder {
        TextView title;
        TextView source;
        TextView time;
    }
}

/*
 * Shows system messages as item_system_message rows, with views cached in a ViewHolder kept in the
 * view tag. Each bind sets the title and content, with null shown as empty text, and cuts the
 * creation timestamp to its date and time to the minute.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.SystemMessage;

import java.util.List;

/**
 * 系统消息列表: title, content and time of each message; the caller handles clicks.
 */
public class SystemMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; a null list makes getCount throw.
     */
    private List<SystemMessage> systemMessages;
    /**
     * Reassigned on each getView call, so it only refers to the row being bound.
     */
    private ViewHolder holder;

    public SystemMessageAdapter(Context context, List<SystemMessage> systemMessages) {
        this.context = context;
        this.systemMessages = systemMessages;
    }

    @Override
    public int getCount() {
        return systemMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return systemMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // The message content goes into the view with id description.
            holder.content = (TextView) convertView.findViewById(R.id.description);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemMessage systemMessage = systemMessages.get(position);
        holder.title.setText(systemMessage.getTitle() == null ? "" : systemMessage.getTitle());
        holder.content.setText(systemMessage.getContent() == null ? "" : systemMessage.getContent());
        // A non-null date must contain a T and a later colon for the cut below.
        String date = systemMessage.getCreateDate();
        // "2016-05-01T12:30:45" shows as "2016-05-01  12:30", as MessageDetailsActivity cuts it.
        holder.time.setText(date == null ? "" : date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
        return convertView;
    }

    /**
     * Views of one message row.
     */
    private class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}

/*
 * Binds each PublishResource to a row for a print task, showing its name, a labelled creation
 * date, status name, copy count and a slash-joined line of book specs. Rows are inflated once and
 * reused through a ViewHolder kept in the view's tag. The list given to the constructor is read
 * directly by getCount and getView.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.PublishResource;

import java.util.List;

/**
 * 我的出版印制任务：Adapter
 */
public class PublishMeTaskAdapter extends BaseAdapter {

    private Context context;
    private List<PublishResource> publishResources;
    /**
     * Holds the holder of the row bound last; getView reassigns it on every call, so no state
     * carries between rows.
     */
    private ViewHolder holder;

    public PublishMeTaskAdapter(Context context, List<PublishResource> publishResources) {
        this.context = context;
        this.publishResources = publishResources;
    }

    @Override
    public int getCount() {
        return publishResources.size();
    }

    @Override
    public Object getItem(int position) {
        return publishResources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no row to recycle, one is inflated and its views found once; otherwise the holder
        // stored in the tag supplies them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_me_task, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.current_state = (TextView) convertView.findViewById(R.id.state);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.book_size = (TextView) convertView.findViewById(R.id.book_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublishResource publishResource = publishResources.get(position);
        holder.title.setText(publishResource.getName());
        String time = publishResource.getStatusDate();
        // Keeps the first ten characters, the yyyy-MM-dd part of a longer timestamp, after the
        // label; a null date leaves only the label.
        holder.time.setText("创建时间：" + (time == null ? "" : time.substring(0, 10)));
        holder.current_state.setText(publishResource.getStatusName());
        // The count is followed by the volume unit, so a count of 3 shows as "3（册）".
        holder.count.setText(publishResource.getPrintCount() + "（册）");
        // Joins six names with "/" in a fixed order: book size, binding, book color, book page,
        // cover theca and technics; string concatenation writes a null name as "null".
        holder.book_size.setText(publishResource.getBookSizeName() + "/" + publishResource.getBindingName() + "/"
                + publishResource.getBookColorName() + "/" + publishResource.getBookPageName() + "/"
                + publishResource.getCoverThecaName() + "/" + publishResource.getTechnicsName());
        return convertView;
    }

    /**
     * 优化ListView用的ViewHolder类
     */
    private class ViewHolder {
        TextView title;
        TextView time;
        TextView current_state;
        TextView count;
        TextView book_size;
    }
}

/*
 * Binds PublishResource items to item_collect_works rows in a list view. getView either inflates a
 * row and caches its views in a ViewHolder stored as the view tag, or reuses a recycled row's
 * holder. It then fills name, author and introduction, turning null into empty text, shortens the
 * collection timestamp, and asks the shared ImageLoader to load the cover from Constants.SERVER
 * plus the cover path.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 收藏的出版书籍: cover, name, author, introduction and collection time; the caller handles clicks
 * and long clicks.
 */
public class CollectPublishBookAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only the reference is stored, so the caller's later edits show after notifyDataSetChanged; a
     * null list makes getCount throw.
     */
    private List<PublishResource> publishResources;
    /**
     * Points at the row bound by the latest getView call and is replaced on every call, so it
     * holds no per-row state.
     */
    private ViewHolder holder;

    public CollectPublishBookAdapter(Context context, List<PublishResource> publishResources) {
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
        // The position is used as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row: the views are found once and kept in
        // the tag, so later binds of this row skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_works, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.collectTime = (TextView) convertView.findViewById(R.id.collect_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublishResource publishResource = publishResources.get(position);
        holder.title.setText(publishResource.getName() == null ? "" : publishResource.getName());
        holder.author.setText(publishResource.getAuthor() == null ? "" : publishResource.getAuthor());
        holder.description.setText(publishResource.getIntroduction() == null ? "" : publishResource.getIntroduction());
        // A non-null date is expected to contain a T and a colon after it; the cut is shown in the
        // comment below.
        String date = publishResource.getCollectionDate();
        // "2020-01-02T13:45:00" shows as "2020-01-02  13:45", as CollectActionListAdapter cuts it.
        holder.collectTime.setText(date == null ? "" : date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
        // The same ImageView is passed again for each recycled row, so the shared loader rebinds
        // it to the current cover URL using ToolsUtil's default options.
        ImageLoader.getInstance().displayImage(Constants.SERVER + publishResource.getBookCover(), holder.cover, ToolsUtil.getDisplayImageOptions());
        return convertView;
    }

    /**
     * Caches the row's five views so a recycled row is rebound without searching its layout again.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView author;
        TextView description;
        TextView collectTime;
    }
}

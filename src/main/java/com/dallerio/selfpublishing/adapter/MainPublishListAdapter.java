/*
 * Fills the home-page grid of publishing resources using item_main_print rows, recycled through a
 * ViewHolder stored as the view tag. Each bind sets the name and author, with null shown as empty
 * text, and loads the cover from Constants.SERVER plus the cover path. It also sets a click
 * listener that opens PublishBookDetailActivity for that resource.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.ui.PublishBookDetailActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 主页出版资源 grid: cover, name and author of each book; a click opens its detail.
 */
public class MainPublishListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; a null list makes getCount throw.
     */
    private List<PublishResource> publishResources;
    /**
     * Reassigned on every getView call, so it only refers to the row currently bound.
     */
    private ViewHolder holder;

    public MainPublishListAdapter(Context context, List<PublishResource> publishResources) {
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
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_print, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.authorName = (TextView) convertView.findViewById(R.id.author_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listener below can read it after getView returns.
        final PublishResource publishResource = publishResources.get(position);
        holder.title.setText(publishResource.getName() == null ? "" : publishResource.getName());
        holder.authorName.setText(publishResource.getAuthor() == null ? "" : publishResource.getAuthor());
        ImageLoader.getInstance().displayImage(Constants.SERVER + publishResource.getBookCover(), holder.cover, ToolsUtil.getDisplayImageOptions());
        // The listener is replaced on each bind, so a recycled cell always opens the resource it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishBookDetailActivity.class);
                // The resource id travels under the key resourceID; the key is case-sensitive.
                intent.putExtra("resourceID", publishResource.getID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Views of one grid cell.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView authorName;
    }
}

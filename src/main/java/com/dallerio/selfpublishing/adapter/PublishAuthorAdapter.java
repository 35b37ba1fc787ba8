/*
 * Shows the authors of a publishing project, one row per PublishAuthor, with head picture, name
 * and introduction. Rows are recycled through a ViewHolder stored in the view tag. The rows have
 * no click handling.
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
import com.dallerio.selfpublishing.bean.PublishAuthor;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 类的用途：出版项目作者适配器
 */
public class PublishAuthorAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Held by reference and read on every call; must not be null.
     */
    private List<PublishAuthor> publishAuthors;
    /**
     * Reused by every getView call and pointed at the current row's holder each time.
     */
    private ViewHolder holder;

    public PublishAuthorAdapter(Context ctx, List<PublishAuthor> publishAuthors) {
        this.ctx = ctx;
        this.publishAuthors = publishAuthors;
    }

    @Override
    public int getCount() {
        return publishAuthors.size();
    }

    @Override
    public Object getItem(int position) {
        return publishAuthors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated with no parent, so the parent's layout params are not applied
            // to the row's root.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_publish_author, null);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.authorName = (TextView) convertView.findViewById(R.id.author_name);
            holder.authorIntroduction = (TextView) convertView.findViewById(R.id.author_introduction);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder saved in their tag and skip the view lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        PublishAuthor publishAuthor = publishAuthors.get(position);
        // The image URL is the server base plus the author's head picture path, and a drawable
        // resource is passed to the options helper.
        ImageLoader.getInstance().displayImage(Constants.SERVER + publishAuthor.getHeadSculpture(), holder.cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_cover));
        holder.authorName.setText(publishAuthor.getName());
        holder.authorIntroduction.setText(publishAuthor.getIntroduction());
        return convertView;
    }

    /**
     * Caches the avatar and two text views of an author row.
     */
    private class ViewHolder {
        ImageView cover;
        TextView authorName;
        TextView authorIntroduction;
    }
}

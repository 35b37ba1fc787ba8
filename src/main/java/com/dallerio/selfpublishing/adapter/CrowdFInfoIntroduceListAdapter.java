/*
 * Lists the sections of a crowdfunding description, each with a title, text and an optional
 * picture. Rows are inflated from item_crowd_info_introduce and recycled through a ViewHolder kept
 * in the view tag. On each bind the texts are set, with null shown as empty text. The picture is
 * hidden when its path is empty, or otherwise loaded from Constants.SERVER plus the path.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.CrowFInfoIntroduce;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 众筹详情介绍: title, text and picture of each section; a section without a picture hides it.
 */
public class CrowdFInfoIntroduceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; a null list makes getCount throw.
     */
    private List<CrowFInfoIntroduce> introduces;
    /**
     * Reassigned on every getView call, so it never describes any row but the current one.
     */
    private ViewHolder holder;

    public CrowdFInfoIntroduceListAdapter(Context context, List<CrowFInfoIntroduce> introduces) {
        this.context = context;
        this.introduces = introduces;
    }

    @Override
    public int getCount() {
        return introduces.size();
    }

    @Override
    public Object getItem(int position) {
        return introduces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crowd_info_introduce, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // The section text goes into the view with id description.
            holder.content = (TextView) convertView.findViewById(R.id.description);
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CrowFInfoIntroduce introduce = introduces.get(position);
        holder.title.setText(introduce.getTitle() == null ? "" : introduce.getTitle());
        holder.content.setText(introduce.getContent() == null ? "" : introduce.getContent());
        // TextUtils.isEmpty counts both null and the empty string as empty, so either one hides
        // the picture.
        if (TextUtils.isEmpty(introduce.getPicPath())) {
            holder.cover.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches because a recycled row may have been hidden for
            // an earlier section that had no picture.
            holder.cover.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(Constants.SERVER + introduce.getPicPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
        }
        return convertView;
    }

    /**
     * Holds one row's three views.
     */
    private class ViewHolder {
        TextView title;
        TextView content;
        ImageView cover;
    }
}

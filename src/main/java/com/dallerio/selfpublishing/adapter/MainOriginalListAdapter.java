/*
 * Fills the home-page grid of recommended works using item_main_print rows, recycled through a
 * ViewHolder in the view tag. Each bind sets the title and an author name, chosen from two fields,
 * and loads the cover through the shared ImageLoader. It also installs a click listener that opens
 * one of two activities, chosen by the work's Art_Type, with the work id passed as an extra.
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
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.ui.AdministrationShortWorkActivity;
import com.dallerio.selfpublishing.ui.WorksInfoActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 主页原创推荐 grid: cover, title and author of each work; Art_Type 1 opens the short work,
 * any other the long work (as TopListAdapter).
 */
public class MainOriginalListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given; a null list makes getCount throw.
     */
    private List<Works> works;
    /**
     * Reassigned on each getView call; it only refers to the row being bound.
     */
    private ViewHolder holder;

    public MainOriginalListAdapter(Context context, List<Works> works) {
        this.context = context;
        this.works = works;
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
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
        // Final so the click listener below can capture it.
        final Works work = works.get(position);
        holder.title.setText(work.getTitle() == null ? "" : work.getTitle());
        // AuthorName wins, with Author as the fallback. For example, AuthorName null and Author
        // "A" shows A; if both are null, the row shows empty text.
        String author = work.getAuthorName() == null ? work.getAuthor() : work.getAuthorName();
        holder.authorName.setText(author == null ? "" : author);
        ImageLoader.getInstance().displayImage(Constants.SERVER + work.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
        // A new listener is set on every bind, so a recycled row opens the work it now shows
        // rather than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Art_Type 1 opens AdministrationShortWorkActivity, and 0, 2 or any other value
                // opens WorksInfoActivity; both receive the id under the key worksID.
                Intent intent = new Intent(context, work.getArt_Type() == 1 ? AdministrationShortWorkActivity.class : WorksInfoActivity.class);
                intent.putExtra("worksID", work.getID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * One row's cover and two text views.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView authorName;
    }
}

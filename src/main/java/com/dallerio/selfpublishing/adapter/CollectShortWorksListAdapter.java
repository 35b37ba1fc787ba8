/*
 * Binds collected Works items to item_collect_works rows, using the same view-holder recycling as
 * the publish-book list. Each bind sets the title, author name and content, with null shown as
 * empty text. It cuts the collection timestamp to date and minutes and loads the cover through the
 * shared ImageLoader from Constants.SERVER plus the cover path.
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
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 收藏的短篇作品: cover, title, author, content and collection time; the caller handles clicks and
 * long clicks.
 */
public class CollectShortWorksListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only the reference is kept; a null list makes getCount throw.
     */
    private List<Works> works;
    /**
     * Rebound on every getView call, so it only ever refers to the row currently being filled.
     */
    private ViewHolder holder;

    public CollectShortWorksListAdapter(Context context, List<Works> works) {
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
        // Ids equal positions and shift when items before them are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating only when nothing is recycled keeps one holder per row view, fetched back
        // through getTag.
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
        Works work = works.get(position);
        holder.title.setText(work.getTitle() == null ? "" : work.getTitle());
        // Only AuthorName is read here, with no fallback to another author field.
        holder.author.setText(work.getAuthorName() == null ? "" : work.getAuthorName());
        // The full content is placed in the description view; any truncation is left to the
        // layout.
        holder.description.setText(work.getContent() == null ? "" : work.getContent());
        // A non-null date must contain a T and a later colon for the cut below.
        String date = work.getCollectionDate();
        // "2020-01-02T13:45:00" shows as "2020-01-02  13:45", as CollectActionListAdapter cuts it.
        holder.collectTime.setText(date == null ? "" : date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
        // Unlike the publish-book list, R.drawable.default_head is handed to
        // getDisplayImageOptions.
        ImageLoader.getInstance().displayImage(Constants.SERVER + work.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
        return convertView;
    }

    /**
     * Cached views of one row, stored as its tag.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView author;
        TextView description;
        TextView collectTime;
    }
}

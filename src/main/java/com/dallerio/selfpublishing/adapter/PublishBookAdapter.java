/*
 * Binds a list of PublishResource items to rows that show a book's cover, title, author with an
 * optional credit, year and month of publication, and a discounted price next to a struck-through
 * original price. Each row is inflated once and then reused through a ViewHolder kept in the
 * view's tag. Tapping a row opens PublishBookDetailActivity with that item's ID as the
 * "resourceID" extra. getCount and getView read the list given to the constructor directly, so
 * they see whatever it holds when the list redraws.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
 * 鼓励出书：Adapter
 */
public class PublishBookAdapter extends BaseAdapter {

    private Context context;
    private List<PublishResource> publishResources;
    /**
     * Points at the holder of whichever row getView bound last; it is reassigned on every call, so
     * it carries nothing from one row to the next.
     */
    private ViewHolder holder;

    public PublishBookAdapter(Context context, List<PublishResource> publishResources) {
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
        // The position doubles as the row ID, so IDs follow the order of the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are looked up once; a recycled row gets them back from the holder in its tag, with
        // no new search.
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row its layout params from the
            // parent but leaves attaching it to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_book, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.moneyNow = (TextView) convertView.findViewById(R.id.money_now);
            holder.moneyOld = (TextView) convertView.findViewById(R.id.money_old);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublishResource publishResource = publishResources.get(position);
        holder.title.setText(publishResource.getName());
        // A credit, when present, is added in parentheses: author "Author" with credit "Editor"
        // shows "Author(Editor)", and a null credit adds nothing.
        holder.author.setText(publishResource.getAuthor()+
                (publishResource.getCredit() == null ? "" : "(" + publishResource.getCredit() + ")"));
        String time = publishResource.getPublishDate();
        // Characters 0–3 are read as the year and 5–6 as the month, so a value shaped yyyy-MM-dd
        // shows as "yyyy年MM月"; a null date shows nothing.
        holder.time.setText(time == null ? "" : time.substring(0, 4) + "年" + time.substring(5, 7) + "月");
        holder.moneyNow.setText("" + publishResource.getDiscountPrice());
        holder.moneyOld.setText("" + publishResource.getPrice());
        // The strike-through flag is applied to this view's Paint, so the original price is drawn
        // crossed out beside the discounted one.
        holder.moneyOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The image URL is the server base from Constants followed by the item's cover path,
        // loaded into the row by the shared ImageLoader with the common display options.
        ImageLoader.getInstance().displayImage(Constants.SERVER + publishResource.getBookCover(),
                holder.cover, ToolsUtil.getDisplayImageOptions());
        /**
         * 查看详情
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishBookDetailActivity.class);
                // The listener captures the final position, so the item is looked up in the list
                // when the row is tapped, not when it is bound.
                intent.putExtra("resourceID", publishResources.get(position).getID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 优化ListView用的ViewHolder类
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView time;
        TextView author;
        TextView moneyNow;
        TextView moneyOld;
    }
}

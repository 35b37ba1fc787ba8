/*
 * Shows the home page's recommended books, one row per RecommendBook, with title, author and
 * cover. Rows are recycled through a ViewHolder kept in the view tag. A click opens
 * WebViewPrintActivity, passing the book title and taking the URL from the book's remarks field.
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
import com.dallerio.selfpublishing.bean.RecommendBook;
import com.dallerio.selfpublishing.ui.WebViewPrintActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 类的用途：主页推荐书籍列表 adapter
 */
public class MainPrintListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; the adapter reads its size and items on each call, so it must not be
     * null.
     */
    private List<RecommendBook> recommendBooks;
    /**
     * Shared by all getView calls and reassigned in each one.
     */
    private ViewHolder holder;

    public MainPrintListAdapter(Context context, List<RecommendBook> recommendBooks) {
        this.context = context;
        this.recommendBooks = recommendBooks;
    }

    @Override
    public int getCount() {
        return recommendBooks.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Inflates and looks up views only for new rows; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_print, viewGroup, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.authorName = (TextView) convertView.findViewById(R.id.author_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecommendBook recommendBook = recommendBooks.get(position);
        holder.title.setText(recommendBook.getTitle());
        holder.authorName.setText(recommendBook.getAuthor());
        // The cover URL is the server base with the book's cover path appended.
        ImageLoader.getInstance().displayImage(Constants.SERVER+recommendBook.getCoverPicPath(), holder.cover, ToolsUtil.getDisplayImageOptions());

        // Rebound on every call so a recycled row opens the book it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewPrintActivity.class);
                intent.putExtra("Title", recommendBook.getTitle());
                // The URL extra is the book's remarks value, which the web view screen receives
                // under the "URL" key.
                intent.putExtra("URL", recommendBook.getRemarks());
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Holds the three child views of one book row.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView authorName;
    }
}

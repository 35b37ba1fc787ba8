/*
 * Builds the rows of a list of works, filling either a recycled row or a newly inflated one from
 * the Works at the given position. getView fills the title, author, category, introduction and an
 * optional 1-based rank. It then branches on the work's art type to show either a rectangular
 * cover or a round author image, and wires a click that opens one of two screens with the work's
 * ID. longView and shortView bind two other row layouts with the same sequence: inflate or reuse,
 * fill, attach a click. All three store their view lookups in the shared holder field, which is
 * reassigned on each call.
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
import com.dallerio.selfpublishing.view.CircleImageView;

import java.util.List;

public class TopListAdapter extends BaseAdapter {

    private Context context;
    private List<Works> works;
    /**
     * Reassigned at the start of each binding call, so it only refers to the row currently being
     * filled and holds no per-row state.
     */
    private ViewHolder holder;
    /**
     * When true each row shows its position plus one as a rank; when false the rank view is set
     * GONE and takes no space.
     */
    private boolean showRank = false;

    public TopListAdapter(Context context, List<Works> works, boolean showRank) {
        this.context = context;
        this.works = works;
        this.showRank = showRank;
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
        // The position itself serves as the ID, so IDs shift when items are inserted or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the click listeners created below capture this exact item instead of
        // looking it up by position when clicked.
        final Works work = works.get(position);
        // A recycled row already carries its holder as its tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false gives the row the list's layout params while
            // leaving it to the list to attach the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_top_works, parent, false);
            holder = new ViewHolder();
            holder.coverAuthor = (CircleImageView) convertView.findViewById(R.id.cover_author);
            holder.coverWorks = (ImageView) convertView.findViewById(R.id.cover_works);
            holder.hotSale = (ImageView) convertView.findViewById(R.id.hot_sale);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
            holder.series = (TextView) convertView.findViewById(R.id.series);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.number = (TextView) convertView.findViewById(R.id.number);

            // The reuse branch above depends on this tag; without it getTag would return null and
            // the holder would be null.
            convertView.setTag(holder);
        }

        // Visibility is set in both branches because a recycled row keeps whatever state the
        // previous item left on it.
        if(work.getIfRecommend() == 0) {
            holder.hotSale.setVisibility(View.INVISIBLE);
        } else {
            holder.hotSale.setVisibility(View.VISIBLE);
        }

        // Null text is replaced by an empty string, so a reused row never shows the previous
        // item's title or author.
        holder.title.setText(work.getTitle() == null ? "" : work.getTitle());
        holder.author.setText(work.getAuthor() == null ? "" : work.getAuthor());
        if(work.getCategoryName() == null) {
            // INVISIBLE rather than GONE keeps the category's space, so the row layout does not
            // shift when the category is missing.
            holder.category_name.setVisibility(View.INVISIBLE);
        } else {
            holder.category_name.setVisibility(View.VISIBLE);
            holder.category_name.setText(work.getCategoryName());
        }
        holder.description.setText(work.getIntroduction() == null ? "" : work.getIntroduction());

        if(showRank) {
            holder.number.setVisibility(View.VISIBLE);
            // The addition runs before the concatenation, so position 0 shows "1" and position 9
            // shows "10".
            holder.number.setText(position+1 + "");
        } else {
            holder.number.setVisibility(View.GONE);
        }
        // Art type 0 gets the rectangular cover and a serialization label, and opens
        // WorksInfoActivity. Art type 1 gets the circular image with the default_head placeholder
        // and no label, and opens AdministrationShortWorkActivity. Any other value leaves these
        // views and the click listener as the recycled row had them.
        if (work.getArt_Type() == 0) {
            holder.series.setVisibility(View.VISIBLE);
            // Status 0 selects the first label; any other value selects the second.
            if(work.getSerializedStatus() == 0) {
                holder.series.setText("连载中");
            } else{
                holder.series.setText("已完结");
            }
            holder.coverWorks.setVisibility(View.VISIBLE);
            holder.coverAuthor.setVisibility(View.GONE);
            // The cover path is appended to Constants.SERVER to form the image address, and
            // ToolsUtil supplies the display options.
            ImageLoader.getInstance().displayImage(Constants.SERVER + work.getCoverPath(), holder.coverWorks, ToolsUtil.getDisplayImageOptions());
            // A new listener replaces the one the recycled row had, so a click always opens the
            // work bound in this call.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WorksInfoActivity.class);
                    // The opened screen receives the ID under the "worksID" extra key; the same
                    // key is used by every click handler in this adapter.
                    intent.putExtra("worksID", work.getID());
                    context.startActivity(intent);
                }
            });
        } else if(work.getArt_Type() == 1){
            holder.series.setVisibility(View.GONE);
            holder.coverWorks.setVisibility(View.GONE);
            holder.coverAuthor.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(Constants.SERVER + work.getCoverPath(), holder.coverAuthor, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AdministrationShortWorkActivity.class);
                    intent.putExtra("worksID", work.getID());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Binds a row in the item_long_works layout. Unlike getView, it takes the Works directly,
     * reads the author from getAuthorName, always sets a serialization label and always opens
     * WorksInfoActivity. Its holder gets no cover views, so those fields stay null.
     */
    protected View longView(final Works work, final int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A convertView passed here must come from this same method and layout, since its tag
            // is cast and the holder's views are used without checks.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_long_works, parent, false);
            holder = new ViewHolder();
            holder.hotSale = (ImageView) convertView.findViewById(R.id.hot_sale);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
            holder.series = (TextView) convertView.findViewById(R.id.series);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.number = (TextView) convertView.findViewById(R.id.number);

            convertView.setTag(holder);
        }

        if(work.getIfRecommend() == 0) {
            holder.hotSale.setVisibility(View.INVISIBLE);
        } else {
            holder.hotSale.setVisibility(View.VISIBLE);
        }

        holder.title.setText(work.getTitle() == null ? "" : work.getTitle());
        holder.author.setText(work.getAuthorName() == null ? "" : work.getAuthorName());
        if(work.getCategoryName() == null) {
            holder.category_name.setVisibility(View.INVISIBLE);
        } else {
            holder.category_name.setVisibility(View.VISIBLE);
            holder.category_name.setText(work.getCategoryName());
        }

        // Only the series text is set here, not its visibility, so the label keeps whatever
        // visibility the layout gives it.
        if(work.getSerializedStatus() == 0) {
            holder.series.setText("连载中");
        } else{
            holder.series.setText("已完结");
        }
        holder.description.setText(work.getIntroduction() == null ? "" : work.getIntroduction());

        if(showRank) {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(position+1 + "");
        } else {
            holder.number.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorksInfoActivity.class);
                intent.putExtra("worksID", work.getID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Binds a row in the item_short_works layout. The category comes from the view with id
     * category, the description shows getContent rather than getIntroduction, and there is no
     * series label. A click opens AdministrationShortWorkActivity.
     */
    protected View shortView(final Works work, final int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_short_works, parent, false);
            holder = new ViewHolder();
            holder.hotSale = (ImageView) convertView.findViewById(R.id.hot_sale);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.category_name = (TextView) convertView.findViewById(R.id.category);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.number = (TextView) convertView.findViewById(R.id.number);

            convertView.setTag(holder);
        }

        if(work.getIfRecommend() == 0) {
            holder.hotSale.setVisibility(View.INVISIBLE);
        } else {
            holder.hotSale.setVisibility(View.VISIBLE);
        }

        holder.title.setText(work.getTitle() == null ? "" : work.getTitle());
        holder.author.setText(work.getAuthorName() == null ? "" : work.getAuthorName());
        if(work.getCategoryName() == null) {
            holder.category_name.setVisibility(View.INVISIBLE);
        } else {
            holder.category_name.setVisibility(View.VISIBLE);
            holder.category_name.setText(work.getCategoryName());
        }

        holder.description.setText(work.getContent() == null ? "" : work.getContent());

        if(showRank) {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(position+1 + "");
        } else {
            holder.number.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdministrationShortWorkActivity.class);
                intent.putExtra("worksID", work.getID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Caches a row's child views so each bind avoids repeated findViewById calls; fields for views
     * a layout lacks stay null.
     */
    private class ViewHolder {
        CircleImageView coverAuthor;
        ImageView coverWorks;
        ImageView hotSale;
        TextView title;
        TextView author;
        TextView category_name;
        TextView series;
        TextView description;
        TextView number;

    }
}

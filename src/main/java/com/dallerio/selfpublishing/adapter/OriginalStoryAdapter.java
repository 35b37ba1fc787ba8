/*
 * Adapts a list of strings to RecyclerView rows built from the item_original_story layout.
 * onCreateViewHolder inflates a row, and the OriginalViewHolder constructor fills its cover, title
 * and description fields through ButterKnife. getItemCount returns one row per string, or none
 * when the list is null.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallerio.selfpublishing.R;

import java.util.List;

/**
 * 类的用途：原创故事列表适配器
 */
public class OriginalStoryAdapter extends RecyclerView.Adapter<OriginalStoryAdapter.OriginalViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount treats a null list as empty.
     */
    private List<String> originalStorys;

    public OriginalStoryAdapter(Context context, List<String> originalStorys) {
        this.context = context;
        this.originalStorys = originalStorys;
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the parent's layout params apply
        // while RecyclerView attaches the view itself.
        OriginalViewHolder viewHolder = new OriginalViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_original_story, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of a NullPointerException.
        return originalStorys == null ? 0 : originalStorys.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter instance.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover)
        ImageView cover;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.description)
        TextView description;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView; they are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}

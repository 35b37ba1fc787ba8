/*
 * Feeds a RecyclerView with one author cell per User, showing the name and an avatar loaded from
 * Constants.SERVER plus the avatar path, with image options built around default_head. A click on
 * a cell goes through the ButterKnife-bound AuthorViewHolder.onClick to the
 * RecyclerViewItemClickListener set on the adapter, together with the holder's adapter position.
 * The author list is kept as the reference passed in.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.User;
import com.dallerio.selfpublishing.interfacecustom.RecyclerViewItemClickListener;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

import java.util.List;

public class AuthorOriginalAdapter extends RecyclerView.Adapter<AuthorOriginalAdapter.AuthorViewHolder> {
    Context context;
    private RecyclerViewItemClickListener itemListener;

    public AuthorOriginalAdapter(Context context, List<User> datas){
        this.context = context;
        this.authors = datas;
    }

    List<User> authors;
    @Override
    public AuthorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View authorView = LayoutInflater.from(context).inflate(R.layout.item_authors, parent, false);
        // Each holder receives the adapter's listener when it is created. setOnItemClickListener
        // must therefore be called before holders are created, because existing holders keep the
        // listener they were given.
        AuthorViewHolder viewHolder = new AuthorViewHolder(authorView, itemListener);
        return viewHolder;
    }
    public void setOnItemClickListener (RecyclerViewItemClickListener listener){
        this.itemListener = listener;
    }

    @Override
    public void onBindViewHolder(AuthorViewHolder holder, int position) {
        User author = authors.get(position);
        holder.author.setText(author.getName());
        ImageLoader.getInstance().displayImage(Constants.SERVER + author.getAvator(), holder.cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no items.
        return authors == null ? 0 : authors.size();
    }



    public class AuthorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.cover) CircleImageView cover;
        @Bind(R.id.author) TextView author;

        private RecyclerViewItemClickListener itemClickListener;

        public AuthorViewHolder(View itemView, RecyclerViewItemClickListener itemClickListener) {
            super(itemView);
            // Fills cover and author from itemView and wires item_authors clicks to onClick.
            ButterKnife.bind(this, itemView);
            this.itemClickListener = itemClickListener;
        }

        /**
         * getAdapterPosition can be NO_POSITION (-1) while the adapter is being updated. The
         * callback is skipped when no listener was supplied.
         */
        @Override
        @OnClick(R.id.item_authors)
        public void onClick(View v) {
            if ( itemClickListener!= null){
                itemClickListener.onItemClick(v, this.getAdapterPosition());
            }
        }
    }
}

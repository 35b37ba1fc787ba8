/*
 * Lists vote entries as item_vote rows, recycled through a ViewHolder in the view tag. Each bind
 * sets the title, shows the count followed by the ticket suffix, and loads the cover from
 * Constants.SERVER plus the cover path. The button's text and background are chosen from the
 * activity state passed to the constructor and the entry's Flag. Button clicks are forwarded to
 * the ListItemClickHelp callback along with the row, the parent, the position and R.id.vote.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Vote;
import com.dallerio.selfpublishing.interfacecustom.ListItemClickHelp;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 投票列表: cover, title and count of each entry; the vote button goes to the caller's callback
 * with R.id.vote. It is grey once the activity has ended or the user has voted (Flag not 0).
 */
public class VotingListAdapter extends BaseAdapter {
    private Context context;
    private List<Vote> votes;
    /**
     * Compared with the ended text; any other value, including null, counts as not ended.
     */
    private String actionState;
    /**
     * Receives every vote-button click; it is called with no null check.
     */
    private ListItemClickHelp callback;
    /**
     * Reassigned on each getView call, so it only refers to the row being bound.
     */
    private ViewHolder holder;

    public VotingListAdapter(Context context, List<Vote> votes, String actionState, ListItemClickHelp callback) {
        this.context = context;
        this.votes = votes;
        this.actionState = actionState;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return votes.size();
    }

    @Override
    public Object getItem(int position) {
        return votes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.vote = (Button) convertView.findViewById(R.id.vote);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Copied into a final local so the anonymous listener can capture the row view.
        final View finalConvertView = convertView;
        Vote vote = votes.get(position);
        holder.title.setText(vote.getTitle() == null ? "" : vote.getTitle());
        // The count is joined to the suffix with no separator; for example, 12 becomes "12票".
        holder.count.setText(vote.getVoteCount() + "票");
        ImageLoader.getInstance().displayImage(Constants.SERVER + vote.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
        // The ended state is checked first, so once the activity is over even entries the user has
        // not voted on show the grey ended button.
        if ("已结束".equals(actionState)) {
            holder.vote.setText("已结束");
            holder.vote.setBackgroundResource(R.drawable.button_bg_gray);
        } else if (vote.getFlag() != 0) {
            holder.vote.setText("已投票");
            holder.vote.setBackgroundResource(R.drawable.button_bg_gray);
        } else {
            holder.vote.setText("投票");
            holder.vote.setBackgroundResource(R.drawable.button_bg);
        }
        // The listener is set in all three states, so a grey button still reaches the callback,
        // which must decide whether a vote is allowed.
        holder.vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position and parent are captured, so the callback receives the
                // position this row had when it was bound.
                callback.onClick(finalConvertView, parent, position, R.id.vote);
            }
        });
        return convertView;
    }

    /**
     * Views of one vote row, including the button whose look changes per state.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView count;
        Button vote;
    }
}

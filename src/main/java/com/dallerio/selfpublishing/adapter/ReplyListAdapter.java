/*
 * Binds each Reply to a comment row showing the avatar, a name line, a formatted time and the
 * content with emoji spans built by ToolsUtil. The name line shows one name when the user and
 * answer names match, and "user 回复 answer" when they differ. Rows are inflated once and reused
 * through a ViewHolder stored in the view's tag. The reply layout inside each row is hidden on
 * every bind, and the reply and reply-count views are looked up but not filled here.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Reply;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

import java.util.List;

/**
 * 评论列表：Adapter
 */

public class ReplyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reassigned on every getView call to the holder of the row being bound, so it keeps no state
     * between rows.
     */
    private ViewHolder holder;
    private List<Reply> replies;

    public ReplyListAdapter(Context context, List<Reply> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A null convertView gets a fresh row whose views are looked up once; a recycled row
        // returns them from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply_cover, viewGroup, false);
            holder = new ViewHolder();
            holder.cover = (CircleImageView) convertView.findViewById(R.id.cover);
            holder.commentName = (TextView) convertView.findViewById(R.id.comment_name);
            holder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
            holder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
            holder.reply = (TextView) convertView.findViewById(R.id.reply);
            holder.replyCount = (TextView) convertView.findViewById(R.id.reply_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on each bind, whatever visibility a recycled row had before.
        holder.replyLayout.setVisibility(View.GONE);
        /**
         * 赋数据
         */
        Reply reply = replies.get(i);
        // Both names are needed for the comparison, so a missing one blanks the line; user "A"
        // with answer "B" gives "A 回复 B", while "A" with "A" gives just "A".
        if (reply.getUserName() == null || reply.getAnswerName() == null) {
            holder.commentName.setText("");
        } else {
            if (reply.getUserName().equals(reply.getAnswerName())) {
                holder.commentName.setText(reply.getUserName());
            } else {
                holder.commentName.setText(reply.getUserName() + " 回复 " + reply.getAnswerName());
            }
        }
        String createDate = reply.getCreateDate();
        Log.e("createDate_","--");
        Log.e("createDate",String.valueOf(createDate));
        // A date with a "T" and a ":" after it, such as "2016-03-21T10:05:30", shows
        // "2016-03-21  10:05", with the seconds dropped; a missing date shows nothing.
        holder.commentTime.setText(createDate == null || !createDate.contains("T") ? "" : createDate.substring(0, createDate.indexOf("T")) + "  " + createDate.substring(createDate.indexOf("T") + 1, createDate.lastIndexOf(":")));
        // A null content becomes an empty string before emoji parsing, and the target TextView is
        // passed along with the text to the helper.
        SpannableStringBuilder ssb = ToolsUtil.getEmojiString(context, holder.commentContent, reply.getContent() == null ? "" : reply.getContent());
        holder.commentContent.setText(ssb);
        // The avatar URL is the server base plus the reply's avatar path, and default_head is
        // passed to the display options.
        ImageLoader.getInstance().displayImage(Constants.SERVER + reply.getUserAvator(), holder.cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
        return convertView;
    }

    /**
     * Caches the row's child views; reply and replyCount are found but never given values here.
     */
    private class ViewHolder {
        CircleImageView cover;
        TextView reply;
        TextView commentName;
        TextView replyCount;
        TextView commentTime;
        TextView commentContent;
        LinearLayout replyLayout;
    }
}

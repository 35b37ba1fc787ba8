/*
 * Shows comments in a ListView, each with an avatar, author name, time, emoji-rendered content and
 * reply count. getView reuses the row's ViewHolder tag when it can, then fills it from the Comment
 * at that position. Text is passed through ToolsUtil.getEmojiString before display, and the avatar
 * loads through ImageLoader with default_head as its display option.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Comment;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

import java.util.List;

public class CommentCoverListAdapter extends BaseAdapter {
	private Context context;
	private List<Comment> comments;
	private ViewHolder holder;

	public CommentCoverListAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
	}

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_cover, parent, false);
			holder = new ViewHolder();
			holder.cover = (CircleImageView) convertView.findViewById(R.id.cover);
			holder.commentName = (TextView) convertView.findViewById(R.id.comment_name);
			holder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
			holder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
			holder.replyCount = (TextView) convertView.findViewById(R.id.reply_count);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		Comment comment = comments.get(position);
		holder.commentName.setText(comment.getUserName() == null ? "" : comment.getUserName());
		String date = comment.getCreateDate();
		// Unlike the other fields, the create date has no null check, so each comment must have a
		// date with a T and a later colon. For example "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd
		// HH:mm".
		holder.commentTime.setText(date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
		// Null content becomes an empty string before conversion. The TextView is passed in along
		// with the text, and the returned builder is set on it.
		SpannableStringBuilder ssb = ToolsUtil.getEmojiString(context, holder.commentContent, comment.getContent() == null ? "" : comment.getContent());
		holder.commentContent.setText(ssb);
		// Joining with "" turns the int count into text, because setText(int) would look it up as
		// a resource id.
		holder.replyCount.setText("" + comment.getAnswerCount());
		// The avatar URL is the server prefix plus the user's relative avatar path, with
		// default_head passed in the display options.
		ImageLoader.getInstance().displayImage(Constants.SERVER + comment.getUserAvator(), holder.cover,
				ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
		return convertView;
	}

	private class ViewHolder {
		CircleImageView cover;
		TextView commentName;
		TextView commentTime;
		TextView commentContent;
		TextView replyCount;
	}

}

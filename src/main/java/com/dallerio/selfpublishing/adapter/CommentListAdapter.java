package com.dallerio.selfpublishing.adapter;

import android.content.Context;

import com.dallerio.selfpublishing.bean.Comment;

import java.util.List;

/**
 * 活动评论列表：the rows of CommentCoverListAdapter; the caller handles clicks.
 */
public class CommentListAdapter extends CommentCoverListAdapter {

    public CommentListAdapter(Context context, List<Comment> comments) {
        super(context, comments);
    }
}

/*
 * Shows works as long-work rows: list handling and row building are inherited from TopListAdapter,
 * and every row here is built by longView.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dallerio.selfpublishing.bean.Works;

import java.util.List;

/**
 * 长篇作品列表：rows of TopListAdapter.longView (item_long_works); a click opens WorksInfoActivity.
 */
public class LongWorksListAdapter extends TopListAdapter {

    public LongWorksListAdapter(Context context, List<Works> works, boolean showRank) {
        // showRank is passed through unchanged for longView to use.
        super(context, works, showRank);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item from the inherited getItem is cast to Works and passed with its position.
        return longView((Works) getItem(position), position, convertView, parent);
    }
}

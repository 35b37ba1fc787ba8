/*
 * Shows works as short-work rows: list handling and row building come from TopListAdapter, and
 * every row here is built by shortView.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dallerio.selfpublishing.bean.Works;

import java.util.List;

/**
 * 短篇作品列表：rows of TopListAdapter.shortView (item_short_works); a click opens
 * AdministrationShortWorkActivity.
 */
public class ShortWorksListAdapter extends TopListAdapter {

    public ShortWorksListAdapter(Context context, List<Works> works) {
        // A rank is never shown for short works, so false is fixed here rather than taken from the
        // caller.
        super(context, works, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item from the inherited getItem is cast to Works and handed to shortView.
        return shortView((Works) getItem(position), position, convertView, parent);
    }
}

/*
 * Shows a flat chapter-management list that mixes volume header rows and chapter rows, each
 * described by a string map. The map's TYPE value picks the layout: "0" gives a volume row showing
 * NAME, and other values give a chapter row showing NAME, RELEASE and DATE. getItemViewType and
 * getViewTypeCount tell the list view to recycle each layout only for rows of the same kind, and
 * getView relies on that when it reuses a holder.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;

import java.util.List;
import java.util.Map;

public class ChapterManagementAdapter extends BaseAdapter {
	private Context ctx;
	private ViewHolder holder;
	private List<Map<String, String>> data;

	public ChapterManagementAdapter(Context ctx, List<Map<String, String>> data) {
		this.ctx = ctx;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, matching the two layouts, so the list view keeps a separate recycle pool for
		// each.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// TYPE "0" maps to type 0 and anything else to type 1. This matches the branch used when
		// binding, so a recycled view always carries the fields that branch fills.
		return data.get(position).get("TYPE").equals("0") ? 0 : 1;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (null == view) {
			// Every map must carry TYPE; a missing key throws here.
			if (data.get(position).get("TYPE").equals("0")) {
				view = LayoutInflater.from(ctx).inflate(R.layout.chapter_mangagement_adapter, parent, false);
				holder = new ViewHolder();
				holder.volume_tv = (TextView) view.findViewById(R.id.volume_tv);
				view.setTag(holder);
			} else if(data.get(position).get("TYPE").equals("1")){
				view = LayoutInflater.from(ctx).inflate(R.layout.chapter_mangagement_adapter2, parent, false);
				holder = new ViewHolder();
				holder.chapter_name_tv = (TextView) view.findViewById(R.id.chapter_name_tv);
				holder.release_tv = (TextView) view.findViewById(R.id.release_tv);
				holder.date_tv = (TextView) view.findViewById(R.id.date_tv);
				view.setTag(holder);
			}
		} else
			holder = (ViewHolder) view.getTag();
		// Chapter rows leave volume_tv unset and volume rows leave the other three null. The
		// recycling split by type keeps each branch on a holder that has its own fields.
		if (data.get(position).get("TYPE").equals("0")) {
			holder.volume_tv.setText(data.get(position).get("NAME"));
		} else {
			holder.chapter_name_tv.setText(data.get(position).get("NAME"));
			holder.release_tv.setText(data.get(position).get("RELEASE"));
			holder.date_tv.setText(data.get(position).get("DATE"));
		}
		return view;
	}

	private class ViewHolder {
		TextView volume_tv;
		
		TextView chapter_name_tv;
		TextView release_tv;
		TextView date_tv;
	}

}

/*
 * Shows a table of contents in an ExpandableListView, where each outer list entry is one volume
 * group and its inner list holds that volume's chapters. Group rows take their title and access
 * flag from the group's first chapter, and show an up or down arrow by expansion state. Child rows
 * show the chapter title, a formatted update time and the same access flag. Each row type caches
 * its views in its own holder class, stored as the row's tag.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Catalog;

import java.util.List;

public class CatalogAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Outer index is the group position and inner index is the child position. Every group must
	 * hold at least one chapter, because getGroupView reads element 0.
	 */
	private List<List<Catalog>> catalogs;

	public CatalogAdapter(Context context, List<List<Catalog>> catalogs) {
		this.context = context;
		this.catalogs = catalogs;
	}

	public int getGroupCount() {
		return catalogs.size();
	}

	public int getChildrenCount(int groupPosition) {
		return catalogs.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return catalogs.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return catalogs.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are plain positions, so a child id is unique only within its group.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder groupHolder = null;
		// The volume header is taken from the first chapter of the group. An empty inner list
		// makes get(0) throw.
		Catalog catalog = catalogs.get(groupPosition).get(0);
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_catalog_roll, null);
			groupHolder = new GroupHolder();
			groupHolder.volume = (TextView) convertView.findViewById(R.id.volume);
			groupHolder.upDownSign = (ImageView) convertView.findViewById(R.id.up_down_sign);
			groupHolder.vipFree = (TextView) convertView.findViewById(R.id.vip_free);
			groupHolder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(groupHolder);
		} else
			groupHolder = (GroupHolder) convertView.getTag();
		groupHolder.volume.setText(catalog.getPartTitle());
		// Read power 0 shows the state label and hides the vip label. Any other value does the
		// reverse.
		if (catalog.getReadPower() == 0) {
			groupHolder.state.setVisibility(View.VISIBLE);
			groupHolder.vipFree.setVisibility(View.GONE);
		} else {
			groupHolder.state.setVisibility(View.GONE);
			groupHolder.vipFree.setVisibility(View.VISIBLE);
		}
		// The arrow is picked again on every bind, so a recycled header never keeps the wrong
		// direction.
		if (isExpanded)
			groupHolder.upDownSign.setImageResource(R.drawable.triangle_up);
		else
			groupHolder.upDownSign.setImageResource(R.drawable.triangle_down);
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder = null;
		Catalog catalog = catalogs.get(groupPosition).get(childPosition);
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_catalog_chapter, null);
			childHolder = new ChildHolder();
			childHolder.chapter = (TextView) convertView.findViewById(R.id.chapter);
			childHolder.state = (TextView) convertView.findViewById(R.id.state);
			childHolder.time = (TextView) convertView.findViewById(R.id.time);
			childHolder.vipFree = (TextView) convertView.findViewById(R.id.vip_free);
			convertView.setTag(childHolder);
		} else
			childHolder = (ChildHolder) convertView.getTag();
		childHolder.chapter.setText(catalog.getChapterTitle());
		String date = catalog.getUpdateDate();
		// Turns "yyyy-MM-ddTHH:mm:ss" into "yyyy-MM-dd  HH:mm" by cutting at the T and at the last
		// colon. A non-null date must contain a T with a colon after it, or substring throws.
		childHolder.time.setText(date == null ? "" : date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
		// Uses the same read-power rule as the group header, so chapter rows match their volume's
		// label when all chapters share one value.
		if (catalog.getReadPower() == 0) {
			childHolder.state.setVisibility(View.VISIBLE);
			childHolder.vipFree.setVisibility(View.GONE);
		} else {
			childHolder.state.setVisibility(View.GONE);
			childHolder.vipFree.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class ChildHolder {
		TextView chapter;
		TextView state;
		TextView time;
		TextView vipFree;
	}

	private class GroupHolder {
		TextView volume;
		ImageView upDownSign;
		TextView vipFree;
		TextView state;
	}

}

/*
 * Fills an ExpandableListView for the reader's catalog, with one group per volume and the volume's
 * Catalog entries as children. Group rows use the first chapter's part title and read power, plus
 * an arrow for the expansion state. Chapter rows show title and update time, and set the state
 * label's text from read power and pay status. Views are cached per row in GroupHolder or
 * ChildHolder tags, and both read the caller's nested list directly.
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

public class CatalogReaderAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Each inner list is read at index 0 for its header, so no group may be empty.
	 */
	private List<List<Catalog>> catalogs;

	public CatalogReaderAdapter(Context context, List<List<Catalog>> catalogs) {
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
	 * Child ids repeat across groups, so only the group and child positions together identify a
	 * chapter.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder groupHolder = null;
		// The header reflects only the first chapter, so its title and vip label come from that
		// entry alone.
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
		// The header uses read power 0 for the state label, while chapter rows test for 1, so a
		// header and its chapters can use different rules for the same value.
		if (catalog.getReadPower() == 0) {
			groupHolder.state.setVisibility(View.VISIBLE);
			groupHolder.vipFree.setVisibility(View.GONE);
		} else {
			groupHolder.state.setVisibility(View.GONE);
			groupHolder.vipFree.setVisibility(View.VISIBLE);
		}
		// Set on every bind, so a recycled header never keeps the arrow of another group.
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
		// Turns "yyyy-MM-ddTHH:mm:ss" into "yyyy-MM-dd  HH:mm". A non-null date without a T or a
		// later colon makes substring throw.
		childHolder.time.setText(date == null ? "" : date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
		if (catalog.getReadPower() == 1) {  //===========需要订阅
			childHolder.state.setVisibility(View.VISIBLE);
			childHolder.vipFree.setVisibility(View.GONE);
			// Only a pay status equal to "1" gets the subscribed text. Null and every other value
			// get the unsubscribed text, so an unknown status reads as not paid.
			if (catalog.getPayStatus() == null)
				childHolder.state.setText("未订阅");
			else
				if (catalog.getPayStatus().equals("1"))
					childHolder.state.setText("已订阅");
				//===========未订阅
				else
					childHolder.state.setText("未订阅");
		} else {
			// Every value other than 1 is shown as free, and the vip label is always hidden in
			// chapter rows.
			childHolder.state.setVisibility(View.VISIBLE);
			childHolder.vipFree.setVisibility(View.GONE);
			// The text is set in both branches, so a recycled row never shows the previous
			// chapter's label.
			childHolder.state.setText("免费");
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

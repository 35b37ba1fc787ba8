/*
 * Drives an expandable catalog list in which each CatalogGroup is a volume row and its Catalog
 * children are chapter rows, each with a checkbox for choosing what to subscribe to. Checked flags
 * live on the group and child objects, not in the views. A child click, through onChildClick or
 * the child checkbox listener, goes to handleClick, which flips that child and checks the group
 * only when all its children are checked. The group checkbox flips the group and copies its state
 * to every child, and selectAll checks everything. Each of these ends in notifyDataSetChanged, so
 * getGroupView and getChildView redraw the checkboxes from the model.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Catalog;
import com.dallerio.selfpublishing.bean.CatalogGroup;

import java.util.List;

/**
 * 订阅目录：Adapter
 */
public class SubscriptionAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnChildClickListener {

	private Context context;
	private List<CatalogGroup> groups;

	public SubscriptionAdapter(Context context, List<CatalogGroup> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getChildrenCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChildItem(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child IDs restart at zero in each group, so they are unique only within their group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 一级列表：册
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CatalogGroup group = groups.get(groupPosition);
		// The volume title and read power come from the first child, so a group needs at least one
		// child to be drawn.
		Catalog catalog = (Catalog) group.getChildItem(0);
		GroupHolder groupHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_subscription_roll, null);
			groupHolder = new GroupHolder();
			groupHolder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox_roll);
			groupHolder.volume = (TextView) convertView
					.findViewById(R.id.volume);
			groupHolder.upDownSign = (ImageView) convertView
					.findViewById(R.id.up_down_sign);
			groupHolder.vipFree = (TextView) convertView
					.findViewById(R.id.vip_free);
			groupHolder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		// Checked state and listener are set on every bind because a recycled view may have shown
		// another group; the listener carries this group's position.
		groupHolder.checkbox.setChecked(group.getChecked());
		groupHolder.checkbox.setOnClickListener(new GroupCheckBoxClick(
				groupPosition));
		groupHolder.volume.setText(catalog.getPartTitle());

		// Read power 0 hides the checkbox while keeping its space, shows the state text and
		// removes the VIP label; any other value shows the checkbox and VIP label and removes the
		// state text.
		if (catalog.getReadPower() == 0) {
			groupHolder.checkbox.setVisibility(View.INVISIBLE);
			groupHolder.state.setVisibility(View.VISIBLE);
			groupHolder.vipFree.setVisibility(View.GONE);
		} else {
			groupHolder.checkbox.setVisibility(View.VISIBLE);
			groupHolder.state.setVisibility(View.GONE);
			groupHolder.vipFree.setVisibility(View.VISIBLE);
		}

		// The arrow points up while the group is expanded and down while it is collapsed.
		if (isExpanded) {
			groupHolder.upDownSign.setImageResource(R.drawable.triangle_up);
		} else {
			groupHolder.upDownSign.setImageResource(R.drawable.triangle_down);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Catalog child = (Catalog) groups.get(groupPosition).getChildItem(
				childPosition);
		ChildHolder childHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_subscription_chapter, null);
			childHolder = new ChildHolder();
			childHolder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox_chapter);
			childHolder.chapter = (TextView) convertView
					.findViewById(R.id.chapter);
			childHolder.state = (TextView) convertView.findViewById(R.id.state);
			childHolder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// Rebound on each call so a recycled chapter row shows this child's checked flag and
		// reports this child's positions when clicked.
		childHolder.checkbox.setChecked(child.getChecked());
		childHolder.checkbox.setOnClickListener(new ChildCheckBoxClick(
				groupPosition, childPosition));
		childHolder.chapter.setText(child.getChapterTitle());
		String time = child.getUpdateDate();
		// A non-null value is expected to hold a "T" followed later by a colon:
		// yyyy-MM-ddTHH:mm:ss shows as "yyyy-MM-dd  HH:mm", with everything after the last colon
		// dropped; null shows nothing.
		childHolder.time
				.setText(time == null ? "" : time.substring(0, time.indexOf("T")) + "  " + time.substring(time.indexOf("T") + 1, time.lastIndexOf(":")));

		// Read power 1 always shows the state text, and the subscription status decides its
		// wording and whether the checkbox appears; null is treated like not subscribed. Any other
		// read power shows 免费 with the checkbox hidden.
		if (child.getReadPower() == 1) {
			childHolder.state.setVisibility(View.VISIBLE);
			if (child.getPayStatus() == null) {
				childHolder.state.setText("未订阅");
				childHolder.checkbox.setVisibility(View.VISIBLE);
			} else {
				// 订阅状态( 1 为已订阅 0 为未订阅 )
				if (child.getPayStatus().equals("1")) {
					childHolder.state.setText("已订阅");
					childHolder.checkbox.setVisibility(View.INVISIBLE);
				} else {
					childHolder.state.setText("未订阅");
					childHolder.checkbox.setVisibility(View.VISIBLE);
				}
			}
		} else {
			childHolder.checkbox.setVisibility(View.INVISIBLE);
			childHolder.state.setVisibility(View.VISIBLE);
			childHolder.state.setText("免费");
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Takes the child position first and the group second. Flips one child, then rescans every
	 * child of its group: with 3 children of which 2 are checked, checking the third checks the
	 * group, and unchecking any one clears it.
	 */
	public void handleClick(int childPosition, int groupPosition) {
		((Catalog) groups.get(groupPosition).getChildItem(childPosition))
				.toggle();
		int count = groups.get(groupPosition).getChildrenCount();
		boolean allCheckFlag = true;
		for (int i = 0; i < count; i++) {
			if (!((Catalog) groups.get(groupPosition).getChildItem(i))
					.getChecked()) {
				allCheckFlag = false;
			}
		}
		groups.get(groupPosition).setChecked(allCheckFlag);
		notifyDataSetChanged();
	}

	/**
	 * Touches only groups not yet checked, checking them and all their children and redrawing once
	 * per such group. Checked groups are skipped, which leaves nothing undone while a checked
	 * group's children are all checked, as the click handlers keep them.
	 */
	public void selectAll() {
		for (int i = 0; i < groups.size(); i++) {
			CatalogGroup group = groups.get(i);
			int count = group.getChildrenCount();
			if (!group.getChecked()) {
				group.setChecked(true);
				for (int j = 0; j < count; j++) {
					((Catalog) group.getChildItem(j)).setChecked(true);
				}
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		handleClick(childPosition, groupPosition);
		// Returning true tells the ExpandableListView the click has been handled.
		return true;
	}

	private class ChildHolder {
		CheckBox checkbox;
		TextView chapter;
		TextView state;
		TextView time;
	}

	private class GroupHolder {
		CheckBox checkbox;
		ImageView upDownSign;
		TextView volume;
		TextView state;
		TextView vipFree;
	}

	/**
	 * 子节点--选择复选框监听器
	 */
	class ChildCheckBoxClick implements View.OnClickListener {

		/**
		 * Positions fixed when the row was bound, used to find the child again on click.
		 */
		private int groupPosition;
		private int childPosition;

		ChildCheckBoxClick(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View v) {
			handleClick(childPosition, groupPosition);
		}
	}

	/**
	 * 组节点--选择复选框监听器
	 */
	class GroupCheckBoxClick implements View.OnClickListener {
		private int groupPosition;

		GroupCheckBoxClick(int groupPosition) {
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			// The group is toggled first and its new state is then copied to every child, so
			// checking a volume checks all its chapters and unchecking it clears them all.
			groups.get(groupPosition).toggle();
			int count = groups.get(groupPosition).getChildrenCount();
			boolean currentGroupState = groups.get(groupPosition).getChecked();
			for (int i = 0; i < count; i++) {
				((Catalog) groups.get(groupPosition).getChildItem(i))
						.setChecked(currentGroupState);
			}
			notifyDataSetChanged();
		}
	}

}

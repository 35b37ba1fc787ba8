/*
 * Drives an expandable checkbox list of ResourceGroup rows, each holding ResourceChild rows, with
 * titles taken from the group and child objects themselves. Checked flags live in those model
 * objects rather than in the views. A child click goes to handleClick, which flips that child and
 * checks the group only if all its children are checked. The group checkbox pushes its new state
 * to every child, and selectAll checks all groups and children. Every change ends in
 * notifyDataSetChanged, so the rows redraw from the model. Rows show no read power, pay status or
 * time.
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
import com.dallerio.selfpublishing.bean.ResourceChild;
import com.dallerio.selfpublishing.bean.ResourceGroup;

import java.util.List;

/**
 * 订阅目录：Adapter
 */
public class SubscriptionTestAdapter extends BaseExpandableListAdapter
		implements ExpandableListView.OnChildClickListener {

	private Context context;
	private List<ResourceGroup> groups;

	public SubscriptionTestAdapter(Context context,
			List<ResourceGroup> groups) {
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
		// Child IDs restart at zero in every group, so they are unique only within that group.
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
		ResourceGroup group = groups.get(groupPosition);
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
			// This holder has no field for the state view, so only the checkbox, title, arrow
			// and VIP label are bound.
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		// Checked state and listener are rebound on every call, since a recycled view may have
		// shown another group.
		groupHolder.checkbox.setChecked(group.getChecked());
		groupHolder.checkbox.setOnClickListener(new GroupCheckBoxClick(
				groupPosition));
		// The title comes from the group itself, so drawing a group does not depend on its
		// children.
		groupHolder.volume.setText(group.getTitle());
		// The arrow points up for an expanded group and down for a collapsed one.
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
		ResourceChild child = (ResourceChild) groups.get(groupPosition)
				.getChildItem(childPosition);
		ChildHolder childHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_subscription_chapter, null);
			childHolder = new ChildHolder();
			childHolder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox_chapter);
			childHolder.chapter = (TextView) convertView
					.findViewById(R.id.chapter);
			// The state and time views are kept in the holder but never given text in this
			// adapter.
			childHolder.state = (TextView) convertView.findViewById(R.id.state);
			childHolder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// Rebound each time so a recycled chapter row shows this child's flag and reports this
		// child's positions when clicked.
		childHolder.checkbox.setChecked(child.getChecked());
		childHolder.checkbox.setOnClickListener(new ChildCheckBoxClick(
				groupPosition, childPosition));
		childHolder.chapter.setText(child.getTitle());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Takes the child position first and the group second. Flips the child, then rescans all of
	 * the group's children: in a group of 4 with 3 checked, checking the last checks the group,
	 * and clearing any one unchecks it.
	 */
	public void handleClick(int childPosition, int groupPosition) {
		((ResourceChild) groups.get(groupPosition).getChildItem(childPosition))
				.toggle();
		int count = groups.get(groupPosition).getChildrenCount();
		boolean allCheckFlag = true;
		for (int i = 0; i < count; i++) {
			if (!((ResourceChild) groups.get(groupPosition).getChildItem(i))
					.getChecked()) {
				allCheckFlag = false;
			}
		}
		groups.get(groupPosition).setChecked(allCheckFlag);
		notifyDataSetChanged();
	}

	/**
	 * Only unchecked groups are changed, each checked along with all its children and followed by
	 * one redraw; a checked group is passed over, which is enough while its children are all
	 * checked, as the click handlers keep them.
	 */
	public void selectAll() {
		for (int i = 0; i < groups.size(); i++) {
			ResourceGroup group = groups.get(i);
			int count = group.getChildrenCount();
			if (!group.getChecked()) {
				group.setChecked(true);
				for (int j = 0; j < count; j++) {
					((ResourceChild) group.getChildItem(j)).setChecked(true);
				}
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		handleClick(childPosition, groupPosition);
		// Returning true marks the child click as handled for the ExpandableListView.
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
		TextView vipFree;
	}

	/**
	 * 子节点--选择复选框监听器
	 */
	class ChildCheckBoxClick implements View.OnClickListener {

		/**
		 * Positions captured at bind time and used to find the child in the model when the
		 * checkbox is clicked.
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
			// Toggles the group first, then copies its new state to each child, so every chapter
			// follows the volume's checkbox.
			groups.get(groupPosition).toggle();
			int count = groups.get(groupPosition).getChildrenCount();
			boolean currentGroupState = groups.get(groupPosition).getChecked();
			for (int i = 0; i < count; i++) {
				((ResourceChild) groups.get(groupPosition).getChildItem(i))
						.setChecked(currentGroupState);
			}
			notifyDataSetChanged();
		}
	}

}

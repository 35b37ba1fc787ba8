/*
 * Shows the reward tiers of a crowdfunding project in a ListView, each with price, supporter
 * count, title, reward text and a support button. The status passed to the constructor and each
 * tier's limit decide whether the button gets the normal or the gray background. Clicks are passed
 * to the ListItemClickHelp callback with the row, parent, position and button id, and the callback
 * decides what to do.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.CrowdSupport;
import com.dallerio.selfpublishing.interfacecustom.ListItemClickHelp;

import java.util.List;

public class CrowdFSupportAdapter extends BaseAdapter {
	private Context context;
	private List<CrowdSupport> crowdSupports;
	private ViewHolder holder;
	private ListItemClickHelp callback;
	/**
	 * 0 lets the per-tier limit decide the button look. Any other value grays every button.
	 */
	private int status;

	public CrowdFSupportAdapter(Context context, List<CrowdSupport> crowdSupports, ListItemClickHelp callback, int status) {
		this.context = context;
		this.crowdSupports = crowdSupports;
		this.callback = callback;
		this.status = status;
	}

	public int getCount() {
		return crowdSupports.size();
	}

	public Object getItem(int position) {
		return crowdSupports.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_crowd_support_content, parent, false);
			holder = new ViewHolder();
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.supportCount = (TextView) convertView.findViewById(R.id.support_count);
			holder.support = (Button) convertView.findViewById(R.id.support);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.detail = (TextView) convertView.findViewById(R.id.detail);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// The click listener below needs a final copy of the row view, because convertView is
		// reassigned above.
		final View finalConvertView = convertView;
		CrowdSupport crowdSupport = crowdSupports.get(position);
		holder.money.setText("¥" + crowdSupport.getCapital());
		// A limit of 0 means unlimited and adds no suffix. With 12 supporters and a limit of 50
		// this reads "12人支持/限50人支持".
		holder.supportCount.setText(crowdSupport.getSupportCount() + "人支持" + (crowdSupport.getNumber() == 0 ? "" : "/限" + crowdSupport.getNumber() + "人支持"));
		holder.title.setText(crowdSupport.getRewardsTitle());
		holder.detail.setText(crowdSupport.getRewards());
		// With status 0, a tier stays normal while it is unlimited or below its limit. For example
		// 50 of 50 turns gray, while 49 of 50 stays normal.
		if (status == 0)
			if (crowdSupport.getNumber() == 0)
				holder.support.setBackgroundResource(R.drawable.button_bg);
			else {
				if (crowdSupport.getSupportCount() < crowdSupport.getNumber())
					holder.support.setBackgroundResource(R.drawable.button_bg);
				else
					holder.support.setBackgroundResource(R.drawable.button_bg_gray);
			}
		else
			holder.support.setBackgroundResource(R.drawable.button_bg_gray);
		// A fresh listener is set on every bind, so a recycled button reports its current
		// position. It is attached whatever the background, so a gray button still calls the
		// callback.
		holder.support.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callback.onClick(finalConvertView, parent, position, v.getId());
			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView money;
		TextView supportCount;
		Button support;
		TextView title;
		TextView detail;
	}

}

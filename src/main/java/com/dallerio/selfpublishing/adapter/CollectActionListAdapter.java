/*
 * Shows a user's collected activities as ListView rows. getView inflates item_collect_action when
 * given no recycled row and caches seven views in a ViewHolder tag. It then sets a hot badge,
 * title, status text, type label, date range and collection time from the Action, and loads the
 * cover through ImageLoader. The Action string fields are null-checked before use, except the
 * audit status name, which goes to setText as it is.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

public class CollectActionListAdapter extends BaseAdapter {
	private Context context;
	private List<Action> actions;
	private ViewHolder holder;

	public CollectActionListAdapter(Context context, List<Action> actions) {
		this.context = context;
		this.actions = actions;
	}

	public int getCount() {
		return actions.size();
	}

	public Object getItem(int position) {
		return actions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_action, parent, false);
			holder = new ViewHolder();
			holder.hot = (ImageView) convertView.findViewById(R.id.hot);
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.category_name = (TextView) convertView.findViewById(R.id.category);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.collect_time = (TextView) convertView.findViewById(R.id.collect_time);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		Action action = actions.get(position);
		// INVISIBLE rather than GONE keeps the badge's space, so titles line up whether or not an
		// activity is hot.
		if (action.getIsHot() == 1)
			holder.hot.setVisibility(View.VISIBLE);
		else
			holder.hot.setVisibility(View.INVISIBLE);
		holder.title.setText(action.getName() == null ? "" : action.getName());
		// The third label replaces the audit status only when both the activity type name and the
		// status name equal these two literals. Otherwise the raw status name is shown.
		if ("在线报名".equals(action.getActivityTypeName()) && "未开始".equals(action.getAuditStatusName()))
				holder.state.setText("报名中");
		else
			holder.state.setText(action.getAuditStatusName());
		// A null type hides the label but keeps its space. The visibility is set again in the
		// other branch, so a recycled row shows it once more.
		if (action.getActivityTypeName() == null)
			holder.category_name.setVisibility(View.INVISIBLE);
		else {
			holder.category_name.setVisibility(View.VISIBLE);
			holder.category_name.setText(action.getActivityTypeName());
		}
		// Each side keeps only the part before T, giving "yyyy-MM-dd至yyyy-MM-dd". A missing side
		// becomes empty, so a row with only an end date starts with "至".
		holder.time.setText((action.getStartDate() == null ? "" : action.getStartDate().substring(0, action.getStartDate().indexOf("T"))) + "至"
				+ (action.getEndDate() == null ? "" : action.getEndDate().substring(0, action.getEndDate().indexOf("T"))));
		String date = action.getCollectionDate();
		// Gives "yyyy-MM-dd  HH:mm" from "yyyy-MM-ddTHH:mm:ss". A non-null value must contain T
		// and a colon after it.
		holder.collect_time.setText(date == null ? "" : date.substring(0, date.indexOf("T")) + "  " + date.substring(date.indexOf("T") + 1, date.lastIndexOf(":")));
		ImageLoader.getInstance().displayImage(Constants.SERVER + action.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());

		return convertView;
	}

	private class ViewHolder {
		ImageView hot;
		ImageView cover;
		TextView title;
		TextView state;
		TextView category_name;
		TextView time;
		TextView collect_time;
	}

}

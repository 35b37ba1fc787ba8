/*
 * Backs the home-page activity list, turning each Action bean into a row. The row shows a name, a
 * date range cut from the start and end timestamps, a location, audit status, view, like and
 * enroll counts, a cover and a hot badge. While binding, getView maps the action's type name to a
 * category number in a field that persists between calls. It copies that number into a final
 * local, which the click handler sends with the action id to ActionDetailActivity.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.ui.ActionDetailActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 类的用途：主页活动列表 adapter
 */
public class MainActionListAdapter extends BaseAdapter {

    private Context context;
    private List<Action> actions;
    /**
     * Reassigned in every getView call; only valid for the row being bound.
     */
    private ViewHolder holder;
    /**
     * Persists across getView calls and starts at 0; a type name that matches none of the branches
     * below leaves the value set by the previously bound row.
     */
    private int currentClassifyID = 0;

    public MainActionListAdapter(Context context, List<Action> actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int i) {
        return actions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Only a fresh row is inflated and its views looked up; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_action, viewGroup, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.hot = (ImageView) convertView.findViewById(R.id.hot);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.browse = (TextView) convertView.findViewById(R.id.browse);
            holder.like = (TextView) convertView.findViewById(R.id.like);
            holder.apply = (TextView) convertView.findViewById(R.id.apply);
            holder.applyLayout = (LinearLayout) convertView.findViewById(R.id.apply_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Action action = actions.get(position);
        holder.title.setText(action.getName());
        // Each timestamp must contain a 'T', since indexOf would return -1 and substring would
        // throw; the text before it is kept, so "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd", and
        // the two dates are joined by the "to" character.
        holder.time.setText(action.getStartDate().substring(0, action.getStartDate().indexOf("T")) + "至"
                + action.getEndDate().substring(0, action.getEndDate().indexOf("T")));
        // Area and address are concatenated; when that joined string is empty, the nationwide
        // label is shown instead.
        holder.address.setText(TextUtils.isEmpty(action.getArea() + action.getAddress()) ? "全国" : action.getArea() + action.getAddress());
        // A null audit status name shows as empty text rather than being passed to setText.
        holder.state.setText(action.getAuditStatusName() == null ? "" : action.getAuditStatusName());
        // Counts get an empty string appended so setText receives text and not an int resource id.
        holder.browse.setText(action.getSkimCount() + "");
        holder.like.setText(action.getSupportCount() + "");
        // For the not-started audit name the whole enroll block is GONE, taking no space;
        // otherwise it is shown with the enroll count.
        if (action.getAuditName().equals("未开始")) {
            holder.applyLayout.setVisibility(View.GONE);
        } else {
            holder.applyLayout.setVisibility(View.VISIBLE);
            holder.apply.setText(action.getEnrollCount() + "");
        }
        ImageLoader.getInstance().displayImage(Constants.SERVER + action.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between hot and ordinary actions.
        if (action.getIsHot() == 1)
            holder.hot.setVisibility(View.VISIBLE);
        else
            holder.hot.setVisibility(View.INVISIBLE);

        // Both the vote and lottery types map to 3, and both the online-signup and promotion types
        // map to 4.
        if (action.getTypeName().equals("新书试读")) {
            currentClassifyID = 0;
        } else if (action.getTypeName().equals("推荐会")) {
            currentClassifyID = 1;
        } else if (action.getTypeName().equals("征文")) {
            currentClassifyID = 2;
        } else if (action.getTypeName().equals("投票") || action.getTypeName().equals("抽奖")) {
            currentClassifyID = 3;
        } else if (action.getTypeName().equals("在线报名") || action.getTypeName().equals("活动宣传")) {
            currentClassifyID = 4;
        }
        // 保存当前条目的分类，点击时使用
        final int classifyID = currentClassifyID;

        // The listener captures the local classifyID, not the field, because the field is
        // overwritten as other rows are bound before any click happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("currentClassifyID", classifyID);//活动菜单ID
                intent.putExtra("actionID", action.getID());//活动ID
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Cached child views for one action row, stored in the row's tag.
     */
    private class ViewHolder {
        ImageView cover;
        ImageView hot;
        TextView title;
        TextView time;
        TextView address;
        TextView state;
        TextView browse;
        TextView like;
        TextView apply;
        LinearLayout applyLayout;
    }
}

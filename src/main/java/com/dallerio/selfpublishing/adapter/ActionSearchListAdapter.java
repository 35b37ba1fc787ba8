/*
 * Supplies a ListView with Action search results, one row per element of the list given to the
 * constructor. Rows are inflated from item_action_search and reused through a ViewHolder stored in
 * the tag. getView shows the title, a date range cut at each 'T', the location, a status label,
 * the type name, the initiator, the cover image and a hot badge. It sets a click listener that
 * opens ActionDetailActivity with a classify index derived from the type name and the action's ID.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.ui.ActionDetailActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

public class ActionSearchListAdapter extends BaseAdapter{
    //list中的全部数据
    private List<Action> actions;
    private Context context;
    /**
     * Overwritten on every getView call, so it only holds the row currently being bound.
     */
    private ViewHolder holder;
    /**
     * The list is stored as given and must be non-null when getCount runs.
     */
    public ActionSearchListAdapter(Context context, List<Action> datas){
        this.context = context;
        this.actions = datas;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once when a row is first inflated. Recycled rows get them back from
        // the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_action_search,parent,false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.hot = (ImageView)convertView.findViewById(R.id.hot);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.state = (TextView)convertView.findViewById(R.id.state);
            holder.categoryName = (TextView)convertView.findViewById(R.id.category_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.organizers = (TextView)convertView.findViewById(R.id.organizers);
            holder.address = (TextView)convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        final Action action = actions.get(position);
        holder.title.setText(action.getName());
        // Keeps the text before 'T' in each date, so yyyy-MM-ddTHH:mm:ss values show as
        // yyyy-MM-dd至yyyy-MM-dd. Each date needs a 'T' or substring throws.
        holder.time.setText(action.getStartDate().substring(0, action.getStartDate().indexOf("T"))
                + "至" + action.getEndDate().substring(0, action.getEndDate().indexOf("T")));
        // Falls back to 全国 only when area plus address is empty.
        holder.address.setText(TextUtils.isEmpty(action.getArea()+action.getAddress()) ? "全国" : action.getArea()+action.getAddress());
        // Relabels 在线报名 with audit name 未开始 as 报名中; all other rows show the audit name itself.
        if (action.getTypeName().equals("在线报名") && action.getAuditName().equals("未开始")){
            holder.state.setText("报名中");
        }else{
            holder.state.setText(action.getAuditName());
        }
        holder.categoryName.setText(action.getTypeName());
        holder.organizers.setText(action.getInitiator());
        ImageLoader.getInstance().displayImage(Constants.SERVER + action.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
        // Set in both branches so that a recycled row does not keep the previous row's badge.
        if(action.getIsHot() ==1){
            holder.hot.setVisibility(View.VISIBLE);
        }else{
            holder.hot.setVisibility(View.INVISIBLE);
        }
        // Index for the detail screen: 新书试读 0, 推荐会 1, 征文 2, 投票 or 抽奖 3, 在线报名 or 活动宣传 4, and any
        // other name 0.
        final int currentClassifyID;
        if (action.getTypeName().equals("新书试读")){
            currentClassifyID = 0;
        } else if (action.getTypeName().equals("推荐会")){
            currentClassifyID = 1;
        }  else if (action.getTypeName().equals("征文")){
            currentClassifyID = 2;
        }else if (action.getTypeName().equals("投票") || action.getTypeName().equals("抽奖")){
            currentClassifyID = 3;
        }else if (action.getTypeName().equals("在线报名") || action.getTypeName().equals("活动宣传")) {
            currentClassifyID = 4;
        }else {
            currentClassifyID = 0;
        }
        // Each bind replaces the listener, so the click captures this position's action and index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("currentClassifyID", currentClassifyID);
                intent.putExtra("actionID", action.getID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds the looked-up child views of one row for reuse.
     */
    private class ViewHolder{
        ImageView cover;
        ImageView hot;
        TextView title;
        TextView state;
        TextView categoryName;
        TextView time;
        TextView organizers;
        TextView address;
    }
}

/*
 * Supplies a ListView with the activities the user has joined, one row per Action from the list
 * passed to the constructor. Rows are inflated from item_action_me_join and reused through a
 * ViewHolder kept in each row's tag. Each row shows the title, the type name, a 年/月/日 date range,
 * the initiator, the location, a status label taken from the numeric activity state, the cover
 * image and a hot badge. A tap opens ActionDetailActivity with a classify index and the activity
 * ID, but only for rows not marked deleted; other rows show a toast.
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
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.ui.ActionDetailActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

public class ActionMeJoinListAdapter extends BaseAdapter {
    //list中的全部数据
    private List<Action> actions;
    private Context context;
    /**
     * Reassigned on each getView call, so it refers only to the row being bound at that moment.
     */
    private ViewHolder holder;
    /**
     * The list is stored by reference. getCount calls size() on it, so it must be non-null.
     */
    public ActionMeJoinListAdapter(Context context, List<Action> datas){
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
        // A new row is inflated and its views are cached in the tag only when no recycled view is
        // offered. Otherwise the cached holder is fetched back.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_action_me_join,parent,false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.hot = (ImageView)convertView.findViewById(R.id.hot);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.host_party = (TextView) convertView.findViewById(R.id.host_party);
            holder.address = (TextView)convertView.findViewById(R.id.address);
            holder.state = (TextView)convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        final Action action = actions.get(position);
        holder.title.setText(action.getName());
        holder.category_name.setText(action.getTypeName());
        String startTime = action.getStartDate();
        String endTime = action.getEndDate();
        // Reads fixed character positions, 0-4 for the year, 5-7 for the month and 8-10 for the
        // day, so a yyyy-MM-dd... value becomes yyyy年MM月dd日. A null date adds an empty string, and
        // a non-null date must be at least 10 characters long.
        holder.time.setText((startTime == null? "" : startTime.substring(0, 4)+ "年"+startTime.substring(5,7)+"月"+startTime.substring(8,10)+"日")
                +"—"+(endTime == null ? "":endTime.substring(0, 4)+ "年"+endTime.substring(5,7)+"月"+endTime.substring(8,10)+"日"));
        holder.host_party.setText(action.getInitiator());
        // Shows 全国 only when area plus address joins to an empty string.
        holder.address.setText(TextUtils.isEmpty(action.getArea() + action.getAddress()) ? "全国" : action.getArea() +action.getAddress());
        // State code 1 shows 报名中 for 在线报名 and 未开始 for other types; 2 shows 进行中 and 3 shows 已结束.
        // Any other code leaves the text unchanged, so a recycled row keeps the previous label.
        if (action.getTypeName().equals("在线报名") && action.getActivityState()==1){
            holder.state.setText("报名中");
        }else if (action.getActivityState() == 1){
            holder.state.setText("未开始");
        }
        else if (action.getActivityState() == 2){
            holder.state.setText("进行中");
        }
        else if (action.getActivityState() == 3){
            holder.state.setText("已结束");
        }

        ImageLoader.getInstance().displayImage(Constants.SERVER + action.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
        // Visibility is set in both branches because recycled rows carry over the previous badge
        // state.
        if(action.getIsHot() ==1){
            holder.hot.setVisibility(View.VISIBLE);
        }else{
            holder.hot.setVisibility(View.INVISIBLE);
        }
        // Type name to detail index: 新书试读 0, 推荐会 1, 征文 2, 投票 or 抽奖 3, 在线报名 or 活动宣传 4, and anything
        // else 0. It is final so the listener can capture it.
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
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an isDel value of 0 opens the detail screen, and it passes getActivityID()
                // as actionID. Any other value shows a short toast instead.
                if(action.getIsDel()==0){
                    Intent intent = new Intent(context, ActionDetailActivity.class);
                    intent.putExtra("currentClassifyID", currentClassifyID);
                    intent.putExtra("actionID", action.getActivityID());
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,"该活动已删除",Toast.LENGTH_SHORT).show();
                }

            }
        });
        return convertView;
    }


    /**
     * Caches one row's views so that recycled rows skip the lookups.
     */
    private class ViewHolder{
        ImageView cover;
        ImageView hot;
        TextView title;
        TextView category_name;
        TextView time;
        TextView host_party;
        TextView address;
        TextView state;

    }
}

/*
 * Supplies a ListView with one row per Action from the list passed to the constructor. Rows are
 * inflated from item_action and reused through a ViewHolder stored in each row's tag. getView
 * fills a row with the title, a start-to-end date range, the location, a status label, browse and
 * like counts, an enrolment count for some types only, the cover image and a hot badge. It then
 * maps the type name to a classify index and sets a click listener that opens ActionDetailActivity
 * with that index and the action's ID. The list is kept as the reference passed in, not copied.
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

public class ActionListAdapter extends BaseAdapter {
    //list中的全部数据
    private List<Action> actions;
    private Context context;
    /**
     * Refers to the holder of whichever row was bound last; every getView call reassigns it before
     * use.
     */
    private ViewHolder holder;
    /**
     * Both arguments are stored as given. getCount calls size() on the list directly, so the list
     * must be non-null before the adapter is queried.
     */
    public ActionListAdapter(Context context, List<Action> datas){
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
        // The position doubles as the row ID, so an ID follows the slot rather than the Action if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are looked up once and cached in the tag. A recycled row reuses that cached
        // holder.
        if (convertView == null){
            // Passing false for attachToRoot lets the ListView add the row itself, while parent
            // still supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_action,parent,false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.hot = (ImageView)convertView.findViewById(R.id.hot);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.address = (TextView)convertView.findViewById(R.id.address);
            holder.state = (TextView)convertView.findViewById(R.id.state);
            holder.browse = (TextView) convertView.findViewById(R.id.browse);
            holder.like = (TextView) convertView.findViewById(R.id.like);
            holder.apply = (TextView) convertView.findViewById(R.id.apply);
            holder.applyLayout = (LinearLayout) convertView.findViewById(R.id.apply_layout);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        final Action action = actions.get(position);
        holder.title.setText(action.getName());
        // Keeps the part of each timestamp before the 'T', so values shaped like
        // yyyy-MM-ddTHH:mm:ss give yyyy-MM-dd至yyyy-MM-dd. Each date must contain a 'T', since
        // indexOf returning -1 makes substring throw.
        holder.time.setText(action.getStartDate().substring(0, action.getStartDate().indexOf("T"))
                + "至" + action.getEndDate().substring(0, action.getEndDate().indexOf("T")));
        // Area and address are joined, and 全国 is shown only when the joined text is empty.
        holder.address.setText(TextUtils.isEmpty(action.getArea() + action.getAddress()) ? "全国" : action.getArea() +action.getAddress());
        // The 在线报名 type with audit name 未开始 is labelled 报名中; every other row shows its audit name
        // unchanged.
        if (action.getTypeName().equals("在线报名") && action.getAuditName().equals("未开始")){
            holder.state.setText("报名中");
        }else{
            holder.state.setText(action.getAuditName());
        }
        // Concatenating with "" turns each count into a String, so setText treats it as text and
        // not as a resource ID.
        holder.browse.setText(action.getSkimCount() + "");
        holder.like.setText(action.getSupportCount() + "");
        // The 推荐会, 抽奖 and 活动宣传 types hide the whole enrolment block. Both branches set visibility
        // because a recycled row keeps the previous row's state.
        if (action.getTypeName().equals("推荐会") || action.getTypeName().equals("抽奖") || action.getTypeName().equals("活动宣传")){
            holder.applyLayout.setVisibility(View.GONE);
        }else{
            holder.applyLayout.setVisibility(View.VISIBLE);
            holder.apply.setText(action.getEnrollCount() + "");
        }
        // The URL is Constants.SERVER followed by the cover path. ImageLoader loads it into the
        // reused ImageView.
        ImageLoader.getInstance().displayImage(Constants.SERVER + action.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
        // INVISIBLE keeps the badge's space in the layout. Setting it in both branches clears a
        // badge left by a recycled row.
        if(action.getIsHot() ==1){
            holder.hot.setVisibility(View.VISIBLE);
        }else{
            holder.hot.setVisibility(View.INVISIBLE);
        }
        // Maps the type name to the index passed to the detail screen: 新书试读 0, 推荐会 1, 征文 2, 投票 or
        // 抽奖 3, 在线报名 or 活动宣传 4, and any other name 0. It is final so that the click listener can
        // capture it.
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
        // A new listener replaces the one left on a recycled row, so a click always uses this
        // position's action and index.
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
     * Caches one row's child views so that getView can refill the row without repeated
     * findViewById calls.
     */
    private class ViewHolder{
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

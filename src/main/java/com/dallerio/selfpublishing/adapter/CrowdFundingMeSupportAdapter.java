/*
 * Lists the crowdfunding projects a user has supported, with one row per CrowdRemmend record,
 * using the same recycled-row ViewHolder pattern. Each row shows the crowd name, the status name
 * as sent, progress, supported amount, count, order amount and order status name. A click opens
 * CrowdFundingDetailActivity for active or successful projects, or shows a toast for failed ones.
 * The crowd id and crowd name are used here, where the project-list adapter uses the item id and
 * title.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.CrowdRemmend;
import com.dallerio.selfpublishing.ui.CrowdFundingDetailActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * 类的用途：我的众筹
 */
public class CrowdFundingMeSupportAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on every getCount and getView call, so it must stay non-null.
     */
    private List<CrowdRemmend> crowdremmendlist;
    /**
     * One field reused by every getView call; it only refers to the current row's holder while
     * that call runs.
     */
    private CrowdFundingMeSupportAdapter.ViewHolder holder;

    public CrowdFundingMeSupportAdapter(Context context, List<CrowdRemmend> crowdremmendlist) {
        this.context = context;
        this.crowdremmendlist = crowdremmendlist;
    }

    @Override
    public int getCount() {
        return crowdremmendlist.size();
    }

    @Override
    public Object getItem(int position) {
        return crowdremmendlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is returned as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and caches child views only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crowd_funding_me_support, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.progress_tv = (TextView) convertView.findViewById(R.id.progress_tv);
            holder.support_money = (TextView) convertView.findViewById(R.id.support_money);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.order_amount = (TextView) convertView.findViewById(R.id.order_amount);
            holder.order_state = (TextView) convertView.findViewById(R.id.order_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures this row's record rather than a later one.
        final CrowdRemmend supportRecord = crowdremmendlist.get(position);

        ImageLoader.getInstance().displayImage(Constants.SERVER+supportRecord.getCover(), holder.cover, ToolsUtil.getDisplayImageOptions());

        holder.title.setText(supportRecord.getCrowdName());
        // Shows the status name text directly instead of mapping a numeric code, so the label
        // always matches what the click handler compares.
        holder.status.setText(supportRecord.getProjectStatusName());
        holder.progress_tv.setText(supportRecord.getProgress());//进度
        // The supported amount comes from getCapital and the order amount from getTotalPrice, each
        // shown with a yuan sign and no formatting.
        holder.support_money.setText("¥"+supportRecord.getCapital());
        // Appending an empty string turns the number into text, so setText takes the string
        // overload rather than treating the value as a resource id.
        holder.count.setText(supportRecord.getNumber()+"");
        holder.order_amount.setText("¥"+supportRecord.getTotalPrice());
        //支付状态
        holder.order_state.setText(supportRecord.getOrderStatusName());

        // Reassigned on every bind so a recycled row's click always refers to the record it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (supportRecord.getProjectStatusName().equals("筹款中")) {
                    Intent intent = new Intent(context, CrowdFundingDetailActivity.class);
                    // The detail screen is keyed by the crowd id, not by the record's own id.
                    intent.putExtra("ID", supportRecord.getCrowdID());
                    intent.putExtra("crowdTitle", supportRecord.getCrowdName());
                    // Status 0 is the still-raising case; the successful, publishing and
                    // project-success names send 1 in the next branch.
                    intent.putExtra("status", 0);
                    context.startActivity(intent);
                } else if (supportRecord.getProjectStatusName().equals("筹款成功") || supportRecord.getProjectStatusName().equals("出版中")||supportRecord.getProjectStatusName().equals("项目成功")) {
                    Intent intent = new Intent(context, CrowdFundingDetailActivity.class);
                    intent.putExtra("ID", supportRecord.getCrowdID());
                    intent.putExtra("crowdTitle", supportRecord.getCrowdName());
                    intent.putExtra("status", 1);
                    context.startActivity(intent);
                } else if (supportRecord.getProjectStatusName().equals("筹款失败")) {
                    Toast.makeText(context, "筹款失败", Toast.LENGTH_SHORT).show();
                } else if (supportRecord.getProjectStatusName().equals("出版失败")) {
                    Toast.makeText(context, "出版失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row, kept in the row's tag.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView status;
        TextView progress_tv;
        TextView support_money;
        TextView count;
        TextView order_amount;
        TextView order_state;
    }
}

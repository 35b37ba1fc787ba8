/*
 * Fills each row of a crowdfunding project list from a list of CrowdRemmend beans. getView reuses
 * recycled rows through a ViewHolder stored in the row's tag, then fills cover, title, status,
 * introduction, progress and money fields. It also attaches a click handler that picks an action
 * from the project's status name. Fundraising and successful projects open
 * CrowdFundingDetailActivity with a status extra of 0 or 1, and failed ones only show a toast.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * 类的用途：众筹项目列表 adapter
 */
public class CrowdFundingAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so getCount and getItem always read the caller's current list; it must
     * not be null.
     */
    private List<CrowdRemmend> crowdremmendlist;
    /**
     * Shared across all getView calls and reassigned at the start of each, so it only points at
     * the holder of the row being bound in that call.
     */
    private CrowdFundingAdapter.ViewHolder holder;

    public CrowdFundingAdapter(Context context, List<CrowdRemmend> crowdremmendlist) {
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
        // The position doubles as the id, so ids are not stable when the list is reordered or
        // items are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once; recycled rows get the cached holder back from their tag
        // instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crowd_funding, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.introduction = (TextView) convertView.findViewById(R.id.introduction);
            holder.progressbar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.progress_tv = (TextView) convertView.findViewById(R.id.progress_tv);
            holder.moneyNow = (TextView) convertView.findViewById(R.id.money_now);
            holder.moneyTarget = (TextView) convertView.findViewById(R.id.money_target);
            holder.supportCount = (TextView) convertView.findViewById(R.id.support_count);
            // Storing the holder on the row is what lets the else branch skip findViewById when
            // this view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener created below can capture this row's project.
        final CrowdRemmend project = crowdremmendlist.get(position);
        //状态
        //0筹款中，1筹款成功，2筹款失败，3出版中，4出版失败,5项目成功

        ImageLoader.getInstance().displayImage(Constants.SERVER+project.getCover(), holder.cover, ToolsUtil.getDisplayImageOptions());
        holder.title.setText(project.getTitle());
        // The numeric code picks the label; a code outside 0 to 5 matches no case and leaves the
        // status text as it was.
        switch (project.getProjectStatus()) {
            case 0:
                holder.status.setText("筹款中");
                break;
            case 1:
                holder.status.setText("筹款成功");
                break;
            case 2:
                holder.status.setText("筹款失败");
                break;
            case 3:
                holder.status.setText("出版中");
                break;
            case 4:
                holder.status.setText("出版失败");
                break;
            case 5:
                holder.status.setText("项目成功");
                break;
        }
        holder.introduction.setText(project.getIntroduction());
        //进度
        holder.progress_tv.setText(project.getProgress());
        // Amounts are shown with a yuan sign prefixed to the raw total, without any number
        // formatting.
        holder.moneyNow.setText("¥"+project.getTotalPrice());

        holder.moneyTarget.setText("目标金额：¥"+project.getCapital());
        holder.supportCount.setText("支持人数："+project.getNumber()+"人");

        // The progress string must be a number once the percent sign is removed, or parseDouble
        // throws; for example "62.5%" becomes 62.5, and the int cast below truncates it to 62.
        double progress=Double.parseDouble(project.getProgress().replace("%",""));
        holder.progressbar.setProgress((int) progress);

        // The listener is set on every bind, not only on inflation, because a recycled row must
        // stop reacting for the project it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the status name text, not on the numeric code used for the label
                // above, so both fields must agree for the click to match the visible status.
                if (project.getProjectStatusName().equals("筹款中")) {
                    Intent intent = new Intent(context, CrowdFundingDetailActivity.class);
                    intent.putExtra("ID", project.getID());
                    intent.putExtra("crowdTitle", project.getTitle());
                    // A status extra of 0 marks a project still raising money; the next branch
                    // sends 1 for the successful, publishing and project-success states.
                    intent.putExtra("status", 0);
                    context.startActivity(intent);
                } else if (project.getProjectStatusName().equals("筹款成功") || project.getProjectStatusName().equals("出版中")||project.getProjectStatusName().equals("项目成功")) {
                    Intent intent = new Intent(context, CrowdFundingDetailActivity.class);
                    intent.putExtra("ID", project.getID());
                    intent.putExtra("crowdTitle", project.getTitle());
                    intent.putExtra("status", 1);
                    context.startActivity(intent);
                } else if (project.getProjectStatusName().equals("筹款失败")) {
                    Toast.makeText(context, "筹款失败", Toast.LENGTH_SHORT).show();
                } else if (project.getProjectStatusName().equals("出版失败")) {
                    Toast.makeText(context, "出版失败", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so each bind skips repeated findViewById lookups.
     */
    private class ViewHolder {
        ImageView cover;
        TextView title;
        TextView status;
        TextView introduction;
        ProgressBar progressbar;
        TextView progress_tv;
        TextView moneyNow;
        TextView moneyTarget;
        TextView supportCount;
    }
}

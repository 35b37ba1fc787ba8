/*
 * Binds each TryReadReport into an item_comment row. The row shows the user name, the report date
 * cut to the part before "T", the report text rendered with emoji through ToolsUtil, and the
 * avatar loaded from the server with a default head placeholder. The reply area of the comment
 * layout is hidden on every row. Rows are reused through a holder stored as the view's tag and
 * kept in a field that each getView call reassigns.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.TryReadReport;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

import java.util.List;

public class TryReadReportListAdapter extends BaseAdapter {

    private Context context;
    private List<TryReadReport> readReports;
    private ViewHolder holder;

    public TryReadReportListAdapter(Context context, List<TryReadReport> readReports) {
        this.context = context;
        this.readReports = readReports;
    }

    @Override
    public int getCount() {
        return readReports.size();
    }

    @Override
    public Object getItem(int i) {
        return readReports.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment, viewGroup, false);
            holder = new ViewHolder();

            holder.cover = (CircleImageView) view.findViewById(R.id.cover);
            holder.commentName = (TextView) view.findViewById(R.id.comment_name);
            holder.commentTime = (TextView) view.findViewById(R.id.comment_time);
            holder.commentContent = (TextView) view.findViewById(R.id.comment_content);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.reply_layout);

            view.setTag(holder);
        }
        // Every field below is rewritten for each call, so nothing from a recycled row stays
        // visible.
        final TryReadReport readReport = readReports.get(i);
        holder.commentName.setText(readReport.getUserName() == null ? "" : readReport.getUserName());
        String reportDate = readReport.getReportDate();
        // Keeps the text before the first "T", so a value shaped like "yyyy-MM-ddThh:mm:ss" shows
        // as "yyyy-MM-dd". The date must be non-null and contain "T"; otherwise indexOf returns -1
        // and substring throws.
        holder.commentTime.setText(reportDate.substring(0, reportDate.indexOf("T")));
        // 将表情输出到TextView
        SpannableStringBuilder ssb = ToolsUtil.getEmojiString(context, holder.commentContent,
                readReport.getReport() == null ? "" : readReport.getReport());
        holder.commentContent.setText(ssb);
        // Hidden on each bind, recycled rows included, so the layout's reply area never appears in
        // this list.
        holder.replyLayout.setVisibility(View.GONE);

        // The avatar path is appended to Constants.SERVER, and default_head is used as the
        // placeholder image.
        ImageLoader.getInstance().displayImage(Constants.SERVER + readReport.getAvator(), holder.cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
        return view;
    }

    private class ViewHolder {
        CircleImageView cover;
        TextView commentName;
        TextView commentTime;
        TextView commentContent;
        LinearLayout replyLayout;
    }
}

/*
 * Lists PayRecord entries in a ListView. Each row shows a transaction type label, the amount and a
 * date-time, and a tap opens PayRecordDetailActivity with the whole record. Rows are inflated from
 * item_wallet_coupon_record and reused through a ViewHolder kept in each row's tag. The record
 * list is kept as passed in, and getCount requires it to be non-null.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.PayRecord;
import com.dallerio.selfpublishing.ui.PayRecordDetailActivity;

import java.util.List;

public class BalanceRecordListAdapter extends BaseAdapter {
    //list中的全部数据
    private List<PayRecord> payRecords;
    private Context context;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound.
     */
    private ViewHolder holder;
    public BalanceRecordListAdapter(Context context, List<PayRecord> payRecords){
        this.context = context;
        this.payRecords = payRecords;
    }

    @Override
    public int getCount() {
        return payRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return payRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row has its three TextViews looked up and cached in the tag. A recycled row
        // reuses that cached holder.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_coupon_record,parent,false);
            holder = new ViewHolder();
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        final PayRecord payRecord = payRecords.get(position);
        // Type codes 0 to 8 map to labels from 支付 through App购买. Any other code leaves the label
        // unchanged, so a recycled row would show the previous record's type.
        switch (payRecord.getTransactionType()){
            case 0:
                holder.type.setText("支付");
                break;
            case 1:
                holder.type.setText("提现");
                break;
            case 2:
                holder.type.setText("退款");
                break;
            case 3:
                holder.type.setText("充值");
                break;
            case 4:
                holder.type.setText("收入");
                break;
            case 5:
                holder.type.setText("订阅");
                break;
            case 6:
                holder.type.setText("余额购买");
                break;
            case 7:
                holder.type.setText("支付宝购买");
                break;
            case 8:
                holder.type.setText("App购买");
                break;
        }
        holder.money.setText(payRecord.getAmount());
        String date = payRecord.getTransactionDate();
        // Takes characters 0-10 as the date and 11-19 as the time, so yyyy-MM-ddTHH:mm:ss becomes
        // yyyy-MM-dd HH:mm:ss. The string must have at least 19 characters.
        holder.time.setText(date.substring(0,10) + " " + date.substring(11, 19));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayRecordDetailActivity.class);
                // The record itself is put in the intent, so for putExtra to accept it PayRecord
                // must be Serializable or Parcelable.
                intent.putExtra("PayRecord", payRecord);
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Caches the type, money and time views of one row.
     */
    private class ViewHolder{
        TextView type;
        TextView money;
        TextView time;
    }
}

/*
 * Shows a list of volumes, each a map of strings, in volume_mangagement_adapter rows. The
 * "VOLUME", "NUM1" and "NUM2" entries go to three text views, and the row's position decides
 * whether the free label or the v icon appears. Row views are cached in a holder stored as the
 * view's tag and reused for recycled rows.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;

import java.util.List;
import java.util.Map;

public class VolumeManagementAdapter extends BaseAdapter{

    private Context ctx;
    /**
     * Each map is read only by the keys "VOLUME", "NUM1" and "NUM2"; other entries are ignored.
     */
    private List<Map<String,String>> data;
    private ViewHolder holder;

    public VolumeManagementAdapter(Context ctx, List<Map<String, String>> data) {
        this.ctx = ctx;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view != null){
            holder=(ViewHolder)view.getTag();
        }else{
            view = LayoutInflater.from(ctx).inflate(R.layout.volume_mangagement_adapter,viewGroup,false);
            holder = new ViewHolder();
            holder.num1 = (TextView)view.findViewById(R.id.num1);
            holder.num2 = (TextView)view.findViewById(R.id.num2);
            holder.free = (TextView)view.findViewById(R.id.free);
            holder.volume_name = (TextView)view.findViewById(R.id.volume_name);
            holder.v = (ImageView) view.findViewById(R.id.v);
            view.setTag(holder);
        }
        holder.volume_name.setText(data.get(i).get("VOLUME"));
        holder.num1.setText(data.get(i).get("NUM1"));
        holder.num2.setText(data.get(i).get("NUM2"));
        // The badge depends only on position, never on the map: rows 0 and 2 show v, while rows 1
        // and 3 show free. Both views are set in each branch because a recycled row may carry the
        // other state.
        if(i%2 != 0){
            //奇数行隐藏v图标,偶数行隐藏免费标签
            holder.v.setVisibility(View.GONE);
            holder.free.setVisibility(View.VISIBLE);
        }else {
            holder.free.setVisibility(View.GONE);
            holder.v.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class ViewHolder{
        TextView num1,num2,free,volume_name;
        ImageView v;
    }
}

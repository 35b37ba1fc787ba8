/*
 * Supplies plain title rows for a swipe-menu list of works. The view type of each item is taken
 * from its delete and serialized status, and the surrounding list uses that type to choose which
 * swipe menu the row gets.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Works;

import java.util.List;

/**
 * 作品管理列表 in a SwipeMenuListView. The view type picks the swipe menu (see
 * LongWorksManageFragment / ShortWorksManageFragment): 1 a finished work (edit only), 2 the others,
 * 3 a work in the recycle bin (restore, delete).
 */
public class LongWorksManageListAdapter extends BaseAdapter {

    private Context context;
    private List<Works> works;

    public LongWorksManageListAdapter(Context context, List<Works> works) {
        this.context = context;
        this.works = works;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list then has no positions for which to call getItem
        // or getView.
        return works == null ? 0 : works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every returned type to lie in 0 to count minus 1, so the count must be
        // above the largest type, 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Works item = works.get(position);
        // Delete status is checked first. For example, DeleteStatus 1 with SerializedStatus 1
        // gives 3, DeleteStatus 0 with SerializedStatus 1 gives 1, and any other pair gives 2.
        return item.getDeleteStatus() == 1 ? 3 : item.getSerializedStatus() == 1 ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is kept; the title view is found again on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(works.get(position).getArticleName());
        return convertView;
    }
}

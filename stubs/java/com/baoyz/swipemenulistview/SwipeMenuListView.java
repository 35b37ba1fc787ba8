// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (SwipeMenuListView library, not served): a left
// fling on a row shows the menu its creator made as buttons at the row's right (a right fling closes it); a tap
// on a button calls the listener with (position, menu, index) and closes the menu unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private MenuAdapter menuAdapter;
    private int openPosition = -1;
    private final GestureDetector gestureDetector;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    // Only a fling opens or closes a menu in this stub, at once and without
                    // animation, unlike the library, whose rows also follow a slow horizontal drag
                    // and open when it passes half the menu's width.
                    setOpenPosition(velocityX < 0 ? pointToPosition((int) e1.getX(), (int) e1.getY()) : -1);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        openPosition = -1;
        super.setAdapter(menuAdapter);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    private void setOpenPosition(int position) {
        openPosition = position;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView == null ? new LinearLayout(getContext()) : (LinearLayout) convertView;
            View content = adapter.getView(position, row.getChildCount() > 0 ? row.getChildAt(0) : null, parent);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            row.removeAllViews();
            row.addView(content, new LinearLayout.LayoutParams(0, params == null ? LayoutParams.WRAP_CONTENT : params.height, 1));
            if (position == openPosition && menuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
                menuCreator.create(menu);
                for (int i = 0; i < menu.getMenuItems().size(); i++) {
                    final int index = i;
                    SwipeMenuItem item = menu.getMenuItems().get(i);
                    // Each button here shows only its item's title text, unlike the library's menu
                    // views, which also show an item's icon when it has one.
                    TextView button = new TextView(getContext());
                    button.setGravity(Gravity.CENTER);
                    button.setText(item.title);
                    button.setTextSize(item.titleSize);
                    button.setTextColor(item.titleColor);
                    button.setBackgroundDrawable(item.background);
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                                setOpenPosition(-1);
                            }
                        }
                    });
                    row.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}

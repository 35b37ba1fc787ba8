/*
 * A horizontal control with two segments, each a TextView given half the width. A click marks that
 * segment selected and the other unselected, then passes the clicked view and its position (0 or
 * 1) to the listener if one is set. Selection drives the text and background colours through state
 * lists. Neither segment is selected until the first click.
 */
package com.dallerio.selfpublishing.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两段式切换控件
 */
public class SegmentcontrolView extends LinearLayout {

    /**
     * Used as the text colour of an unselected segment and the background of a selected one, so
     * the two colours swap when selection changes.
     */
    private static final int SELECTED_COLOR = 0xFF1E88E5;

    public TextView textView1;
    public TextView textView2;
    /**
     * Null until setOnSegmentViewClickListener is called; clicks still toggle selection without
     * it.
     */
    private onSegmentViewClickListener listener;

    public SegmentcontrolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each click handler reads both fields, and the constructor assigns both before any click
        // can happen.
        textView1 = addSegment(context, 0);
        textView2 = addSegment(context, 1);
    }

    private TextView addSegment(Context context, final int position) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 8 dp converted to pixels: at a density of 2.0 this is 16 px on every side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // State sets are matched in order, so the selected entry must precede the empty catch-all
        // set, or every state would match the catch-all first.
        textView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, SELECTED_COLOR}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(SELECTED_COLOR));
        background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        textView.setBackgroundDrawable(background);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both segments are set on every click, so exactly one is selected afterwards,
                // even when the already selected segment is clicked again.
                textView1.setSelected(position == 0);
                textView2.setSelected(position == 1);
                if (listener != null) {
                    listener.onSegmentViewClick(v, position);
                }
            }
        });
        // A width of 0 with a weight of 1 on both segments splits the row evenly.
        addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return textView;
    }

    /**
     * Position 0 selects the first segment; any other value, including negative ones, selects the
     * second.
     */
    public void setSegmentText(CharSequence text, int position) {
        (position == 0 ? textView1 : textView2).setText(text);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }
}

/*
 * Makes a ListView measure all its rows, so a parent scroll view gets the full content height
 * instead of a short scrolling window.
 */
package com.dallerio.selfpublishing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的ListView（放在ScrollView中）
 */
public class AllListView extends ListView {

    public AllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec leaves after its two
        // mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

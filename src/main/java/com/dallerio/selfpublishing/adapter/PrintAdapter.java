package com.dallerio.selfpublishing.adapter;

import android.content.Context;

import com.dallerio.selfpublishing.bean.RecommendBook;

import java.util.List;

/**
 * 印刷推荐列表：the rows of MainPrintListAdapter; a click opens WebViewPrintActivity.
 */
public class PrintAdapter extends MainPrintListAdapter {

    public PrintAdapter(Context context, List<RecommendBook> recommendBooks) {
        super(context, recommendBooks);
    }
}

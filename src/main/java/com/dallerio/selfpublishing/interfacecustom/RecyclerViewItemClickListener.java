/*
 * Callback that reports the clicked view and its position in a list.
 */
package com.dallerio.selfpublishing.interfacecustom;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}

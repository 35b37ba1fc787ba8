package com.dallerio.selfpublishing.interfacecustom;

import android.view.View;

/**
 * 类功能描述: 回调ListView item方法的类 <br/>
 */
public interface ListItemClickHelp {

    /**
     * Callback for a click on a widget inside a list row; gets the row view, the list, the row
     * position and the id of the clicked widget.
     */
    void onClick(View item, View parent, int position, int viewId);

}

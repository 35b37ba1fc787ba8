// Stand-in for com.andview.refreshview.XRefreshView (XRefreshView library, not served): a container of one
// content view (its first XML child). A pull down at the top calls onRefresh, a pull up at the end (or, with auto
// load, a list scrolled to its end) calls onLoadMore(false) once until stopLoadMore. No header/footer views.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean loading;
    private XRefreshViewListener listener;
    private View content;
    private float downY;
    private final int touchSlop;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (autoLoadMore && total > 0 && first + visible >= total) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && content != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && pullRefreshEnable && listener != null && !content.canScrollVertically(-1)) {
                listener.onRefresh();
            } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadMore() {
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            listener.onLoadMore(false);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, unlike the library, where it ends the refresh and hides the
     * header.
     */
    public void stopRefresh() {
    }

    /**
     * Only clears the loading flag here; the library also resets its footer view.
     */
    public void stopLoadMore() {
        loading = false;
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}

/*
 * Banner carousel: a ViewPager inside this frame shows the banners, advances every INTERVAL, and
 * opens a banner's link in WebViewActivity when it is tapped. loadResource replaces the list and
 * adapter and restarts the timer. The nextPage runnable reschedules itself on this view's handler
 * and is removed on detach. Nothing shows until loadResource is called, because the pager has no
 * adapter before then.
 */
package com.dallerio.selfpublishing.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallerio.selfpublishing.bean.Banner;
import com.dallerio.selfpublishing.ui.WebViewActivity;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每隔几秒翻到下一张，点击打开其链接
 */
public class BannerScrollView extends FrameLayout {

    private static final long INTERVAL = 4000;

    private ViewPager viewPager;
    private List<Banner> banners = new ArrayList<>();

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one banner the runnable stops without rescheduling, and the timer stays
            // off until loadResource runs again.
            if (banners.size() > 1) {
                // Wraps from the last page to 0: with 3 banners, item 2 becomes (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadResource(final Context context, List<Banner> list) {
        // A null list becomes empty; the list is kept by reference, and later changes to it are
        // not announced to the adapter.
        banners = list == null ? new ArrayList<Banner>() : list;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final Banner banner = banners.get(position);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(Constants.SERVER + banner.getPicPath(), imageView, ToolsUtil.getDisplayImageOptions());
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = banner.getPicUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("Title", banner.getName());
                            // Relative links get SERVER as a prefix; anything starting with
                            // "http", including https, is used unchanged.
                            intent.putExtra("URL", url.startsWith("http") ? url : Constants.SERVER + url);
                            context.startActivity(intent);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Dropped pages are rebuilt, with their image loaded again, when the user scrolls
                // back to them.
                container.removeView((View) object);
            }
        });
        // Removing first stops repeated loadResource calls from stacking several timers that would
        // each advance the page.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}

/*
 * Stateless static helpers for layout measurement, image-loading options, keyboard and input
 * handling, and hashing; each method works only on its arguments.
 */
package com.dallerio.selfpublishing.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class ToolsUtil {

    /**
     * 按所有行的高度设置ListView的高度（ListView放在ScrollView中时用）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before layout the width is 0, so the screen width is used as the bound; AT_MOST lets
        // rows wrap their text within it.
        int width = listView.getWidth() > 0 ? listView.getWidth() : getScreenWidth(listView.getContext());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is created fresh without recycling and measured with unlimited height, so
            // the sum is the natural height of the rows.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 4 rows of 50px with a 2px divider give 200 + 2*3 = 206;
        // max keeps an empty list at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Decoding as RGB_565 uses 2 bytes per pixel instead of 4; this variant sets no placeholder
     * images.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * resId：加载中、地址为空、加载失败时显示的图片
     */
    public static DisplayImageOptions getDisplayImageOptions(int resId) {
        return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId)
                .showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public static void closeSoftInput(Activity activity) {
        // Does nothing when there is no activity or no focused view, because the keyboard is
        // hidden through the focused view's window token.
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean checkPattern(String regex, String input) {
        // Null input returns false rather than throwing, and matches() requires the whole string
        // to match.
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }

    /**
     * 小写十六进制的MD5
     */
    public static String GetMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255 so %02x gives exactly two
                // digits; for example byte -1 becomes "ff", and the 16 digest bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static SpannableStringBuilder getEmojiString(Context context, TextView textView, String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /**
     * true：点击按钮后关闭对话框；false：保持对话框打开
     */
    public static void showOrCloseDialog(DialogInterface dialog, boolean close) {
        // Writes the private Dialog field mShowing by reflection; any failure is only printed,
        // leaving the field as it was.
        try {
            Field field = Dialog.class.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, close);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

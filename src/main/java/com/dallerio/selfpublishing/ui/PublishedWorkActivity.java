/*
 * Manages the user's works in four tabs (long, short, drafts, recycle bin), each a fragment in
 * published_work_content. initFragment removes every fragment the manager holds, builds a fresh
 * set with the long and short lists fetched synchronously by getMyWorks, and reselects the
 * remembered tab. It runs again when a create screen returns data and after a successful
 * manageWorks call made with this activity as the context. The static helpers getMyWorks,
 * manageWorks and createRecycleMenu take a Context, which they use for toasts and for SoapTask.
 * Switching tabs hides the old fragment and shows or adds the new one, while mContent and position
 * track the visible tab.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.fragment.DraftsManageFragment;
import com.dallerio.selfpublishing.fragment.LongWorksManageFragment;
import com.dallerio.selfpublishing.fragment.RecycleBinManageFragment;
import com.dallerio.selfpublishing.fragment.ShortWorksManageFragment;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 我的作品：长篇 / 短篇 / 草稿箱 / 回收站
 */
public class PublishedWorkActivity extends AppCompatActivity {

    /**
     * Request code used by both create screens. onActivityResult does not check it.
     */
    public static final int CREATE_WORKS = 0;

    @Bind(R.id.long_works)
    TextView longWorks;
    @Bind(R.id.short_works)
    TextView shortWorks;
    @Bind(R.id.drafts)
    TextView drafts;
    @Bind(R.id.recycle_bin)
    TextView recycleBin;

    /**
     * The array index matches the tab position: 0 long, 1 short, 2 drafts, 3 recycle bin.
     */
    private Fragment[] fragments;
    private Fragment mContent;
    private FragmentManager fragmentManager;
    /**
     * Kept across initFragment so that a reload stays on the same tab.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published_work);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initFragment();
    }

    @OnClick({R.id.return_icon, R.id.new_long_works, R.id.new_short_works, R.id.long_works, R.id.short_works,
            R.id.drafts, R.id.recycle_bin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.new_long_works:
                startActivityForResult(new Intent(this, LongWorkActivity.class), CREATE_WORKS);
                break;
            case R.id.new_short_works:
                startActivityForResult(new Intent(this, ShortWorkActivity.class), CREATE_WORKS);
                break;
            case R.id.long_works:
                selectTab(0);
                break;
            case R.id.short_works:
                selectTab(1);
                break;
            case R.id.drafts:
                selectTab(2);
                break;
            case R.id.recycle_bin:
                selectTab(3);
                break;
        }
    }

    /**
     * LongWorkActivity and ShortWorkActivity answer 0 with data after a save
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data triggers a full reload whatever the request or result code. Coming
        // back without data keeps the current lists.
        if (data != null) {
            initFragment();
        }
    }

    /**
     * 重新加载全部列表（包括草稿箱、回收站放入本界面的子Fragment）
     */
    private void initFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every fragment the manager holds is removed in the same transaction. The old tab
        // fragments therefore do not stay stacked under the new set.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        // Both lists are fetched here with status 0, blocking on each request in turn. The drafts
        // and recycle bin fragments receive no list from this activity.
        fragments = new Fragment[]{new LongWorksManageFragment(getMyWorks(this, 0, 0)),
                new ShortWorksManageFragment(getMyWorks(this, 1, 0)), new DraftsManageFragment(), new RecycleBinManageFragment()};
        // Only the current tab's fragment is added now. The others are added by switchContent the
        // first time their tab is selected.
        mContent = fragments[position];
        transaction.add(R.id.published_work_content, mContent).commit();
        // mContent already equals fragments[position] at this point, so this call only recolors
        // the labels.
        selectTab(position);
    }

    private void selectTab(int position) {
        // Storing the position first lets a later initFragment restore this tab.
        this.position = position;
        TextView[] tabs = {longWorks, shortWorks, drafts, recycleBin};
        for (int i = 0; i < tabs.length; i++) {
            // The selected label is colored 0xE65100 and the others dark gray.
            tabs[i].setTextColor(i == position ? Color.rgb(0xE6, 0x51, 0x00) : Color.DKGRAY);
        }
        switchContent(mContent, fragments[position]);
    }

    public void switchContent(Fragment from, Fragment to) {
        // Nothing happens when to is already visible, so selecting the current tab again only
        // recolors the labels.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment is added on its first display and only shown afterwards, so each keeps
            // its view while hidden.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.published_work_content, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    /**
     * 获取我的作品列表
     *
     * @param type   0 长篇, 1 短篇
     * @param status 0 已发布, 1 草稿箱, 2 回收站
     */
    public static List<Works> getMyWorks(Context context, int type, int status) {
        // The list starts empty and is returned unchanged when there is no network, the request
        // fails or the call is interrupted.
        List<Works> workses = new ArrayList<>();
        if (!NetUtils.isNetConnected(context)) {
            Toast.makeText(context, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return workses;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        map.put("type", type);
        map.put("status", status);
        try {
            // get() blocks the calling thread until SoapTask finishes. The method can therefore
            // return the parsed list directly instead of through a callback.
            GeneralResult result = new SoapTask(context).execute("GetMyWorks", map).get();
            Log.e("GetMyWorks", String.valueOf(result));
            if (result != null && result.isSuccess()) {
                // Gson reads the content as a JSON array of Works, and the result replaces the
                // empty list.
                workses = new Gson().fromJson(result.getContent(), new TypeToken<List<Works>>() {
                }.getType());
            }
        } catch (InterruptedException e) {
            // An interruption or an exception thrown inside the task is printed, and the empty
            // list is returned.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return workses;
    }

    /**
     * 回收站的菜单：恢复、彻底删除
     */
    public static void createRecycleMenu(Context context, SwipeMenu menu) {
        // Titles and colors pair by index: "恢复" (restore) on orange and "彻底删除" (delete
        // permanently) on red. The order here sets the menu item index.
        String[] titles = {"恢复", "彻底删除"};
        int[] colors = {R.color.orange, R.color.red};
        for (int i = 0; i < titles.length; i++) {
            SwipeMenuItem item = new SwipeMenuItem(context);
            item.setBackground(new ColorDrawable(context.getResources().getColor(colors[i])));
            // Each item is 90dp wide, converted to pixels for the device's density.
            item.setWidth(ToolsUtil.dp2px(context, 90));
            item.setTitle(titles[i]);
            item.setTitleSize(18);
            item.setTitleColor(Color.WHITE);
            menu.addMenuItem(item);
        }
    }

    /**
     * 作品或卷章的操作（放入回收站、恢复、彻底删除、添加章节、卷的修改和删除），在我的作品界面成功后重新加载列表
     */
    public static boolean manageWorks(Context context, String method, Map<String, Object> map) {
        // With no network no request is made and the result is false.
        if (!NetUtils.isNetConnected(context)) {
            Toast.makeText(context, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        // userid is added to the caller's map, so that map is modified and must accept new
        // entries.
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        try {
            // method is passed through as the remote operation name. get() blocks the calling
            // thread until the call finishes, as in getMyWorks.
            GeneralResult result = new SoapTask(context).execute(method, map).get();
            Log.e(method, String.valueOf(result));
            boolean success = result != null && result.isSuccess();
            // Every completed request gets an outcome toast, and a null result counts as failure.
            Toast.makeText(context, success ? "操作成功" : "操作失败", Toast.LENGTH_SHORT).show();
            // A success reloads all tabs only when the context is a PublishedWorkActivity. Other
            // callers just receive the boolean.
            if (success && context instanceof PublishedWorkActivity) {
                ((PublishedWorkActivity) context).initFragment();
            }
            return success;
        } catch (InterruptedException e) {
            // An interruption or an exception thrown inside the task is printed without a toast,
            // and false is returned.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return false;
    }
}

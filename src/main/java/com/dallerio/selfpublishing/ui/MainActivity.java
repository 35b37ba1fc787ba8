/*
 * Hosts a home tab and a "me" tab in main_content, plus buttons that launch other screens. A tab
 * click recolors the labels and swaps fragments with hide and show, so a fragment that is already
 * added is shown again rather than re-added. mContent tracks the visible fragment. The works
 * button opens PublishedWorkActivity only when a user id is stored in shared preferences.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.fragment.HomePageFragment;
import com.dallerio.selfpublishing.fragment.MePageFragment;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

/**
 * 主界面：首页 / 我的
 */
public class MainActivity extends AppCompatActivity {

    @Bind(R.id.home_page)
    TextView homePage;
    @Bind(R.id.me_page)
    TextView mePage;

    /**
     * The fragment currently shown in main_content. switchContent compares against it to skip a
     * swap to the same fragment.
     */
    private Fragment mContent;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        mContent = HomePageFragment.getInstance();
        // The home fragment is placed with replace and becomes mContent. A home click that yields
        // the same instance therefore changes only the tab colors.
        fragmentManager.beginTransaction().replace(R.id.main_content, mContent).commit();
        selectTab(0);
    }

    @OnClick({R.id.home_page, R.id.me_page, R.id.main_original, R.id.main_action, R.id.main_crowd_funding,
            R.id.main_publish, R.id.main_print, R.id.main_works})
    public void onClick(View view) {
        // Stays null for the two tab cases, so only the entry buttons start an activity below.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.home_page:
                selectTab(0);
                switchContent(mContent, HomePageFragment.getInstance());
                break;
            case R.id.me_page:
                selectTab(1);
                switchContent(mContent, MePageFragment.getInstance());
                break;
            case R.id.main_original:
                intent = new Intent(this, OriginalLetterActivity.class);
                break;
            case R.id.main_action:
                intent = new Intent(this, ActionActivity.class);
                break;
            case R.id.main_crowd_funding:
                intent = new Intent(this, CrowdFundingActivity.class);
                break;
            case R.id.main_publish:
                intent = new Intent(this, PublishActivity.class);
                break;
            case R.id.main_print:
                intent = new Intent(this, PrintActivity.class);
                break;
            case R.id.main_works:
                // An empty or null stored UserID counts as logged out. The return shows the login
                // toast and skips startActivity.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, PublishedWorkActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void selectTab(int position) {
        // The selected label is colored 0xE65100 and the other dark gray. Any position other than
        // 0 or 1 leaves both labels gray.
        homePage.setTextColor(position == 0 ? Color.rgb(0xE6, 0x51, 0x00) : Color.DKGRAY);
        mePage.setTextColor(position == 1 ? Color.rgb(0xE6, 0x51, 0x00) : Color.DKGRAY);
    }

    /**
     * Hides from and shows to, adding to on its first use. Callers pass mContent as from, so the
     * previously visible fragment is the one hidden. Nothing happens when to is already mContent.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.main_content, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }
}

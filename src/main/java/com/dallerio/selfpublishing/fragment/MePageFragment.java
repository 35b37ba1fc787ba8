/*
 * Shows the user's "me" page. When a non-empty UserID is stored, it hides the login layout, shows
 * the user info layout and runs a SOAP "GetInfo" task whose answer fills the avatar, name and
 * introduction. A failed answer clears all stored preferences and switches back to the login
 * layout. Clicks are dispatched by view id. Login and details start activities for a result, and
 * each remaining entry first checks for a stored UserID. onActivityResult switches on the result
 * code, not the request code, to redraw after a login or logout. handler lets other code post
 * RELOAD_USER_INFO with a User to refresh the same views.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.User;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.ui.ActionMeActivity;
import com.dallerio.selfpublishing.ui.BookShelfActivity;
import com.dallerio.selfpublishing.ui.CollectActivity;
import com.dallerio.selfpublishing.ui.CrowdFundingMeSupportActivity;
import com.dallerio.selfpublishing.ui.LoginActivity;
import com.dallerio.selfpublishing.ui.PersonalCenterActivity;
import com.dallerio.selfpublishing.ui.PublishMeTaskActivity;
import com.dallerio.selfpublishing.ui.SystemMessageActivity;
import com.dallerio.selfpublishing.ui.WalletActivity;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * A static instance shared by the app; the public no-argument constructor lets the system recreate
 * the fragment after process death.
 */
@SuppressLint("ValidFragment")
public class MePageFragment extends Fragment {
    /**
     * Cache behind getInstance. It is created on the first call and then returned on every later
     * call.
     */
    private static MePageFragment mePageFragment = null;

    @Bind(R.id.cover)
    CircleImageView cover;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @Bind(R.id.login_layout)
    LinearLayout loginLayout;


    /**
     * Loaded profile. It stays null until GetInfo succeeds and is reset to null on logout or on a
     * failed answer. The details entry checks it.
     */
    private User user;

    public MePageFragment() {

    }

    public static MePageFragment getInstance() {
        if (mePageFragment == null) {
            mePageFragment = new MePageFragment();
        }
        return mePageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_page, container, false);
        // Binding must come before the visibility changes below, because loginLayout and
        // userInfoLayout are null until then.
        ButterKnife.bind(this, view);
        // A non-empty stored UserID counts as logged in. Without one, the layout keeps whatever
        // visibility the XML gives it.
        if (!SharedPreferencesUtils.getShareData("UserID").equals("")){
            loginLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            // Loads the profile in the background while the view is being created.
            initGetInfo();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. initGetInfo's callback therefore checks getView() before
        // touching them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.details, R.id.login_layout, R.id.message_center,
            R.id.me_wallet, R.id.me_bookshelf, R.id.me_collect,
            R.id.me_action, R.id.me_crowd_funding, R.id.me_publish})
    public void onClick(View view) {
        // Only the guarded entries set intent. Details and login start their own activities for a
        // result inside the switch and leave intent null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.details:
                // A click on details before the profile has loaded does nothing.
                if (user != null) {
                    Intent personalIntent = new Intent(getContext(), PersonalCenterActivity.class);
                    startActivityForResult(personalIntent, 2);
                }
                break;
            case R.id.login_layout:
                Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                // Request code 1, but onActivityResult ignores request codes and reacts only to
                // the result code.
                startActivityForResult(loginIntent, 1);
                break;
            case R.id.message_center:
                // Each guarded entry shows a not-logged-in toast and returns when no UserID is
                // stored, so no activity starts.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), SystemMessageActivity.class);
                break;
            case R.id.me_wallet:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), WalletActivity.class);
                break;
            case R.id.me_bookshelf:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), BookShelfActivity.class);
                break;
            case R.id.me_collect:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), CollectActivity.class);
                break;
            case R.id.me_action:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), ActionMeActivity.class);
                break;
            case R.id.me_crowd_funding:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), CrowdFundingMeSupportActivity.class);
                break;
            case R.id.me_publish:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(getContext(), PublishMeTaskActivity.class);
                break;
        }
        // Null here means details or login handled the click already, or the id matched no case.
        if (intent != null) {
            startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity that returns result code 1 or 2 triggers these branches, whatever request
        // it was started with.
        switch (resultCode) {
            case CHANGE_USER_STATE_LOGIN:
                // Even after a login result, the view is redrawn only if a UserID was actually
                // stored.
                if (!SharedPreferencesUtils.getShareData("UserID").equals("")){
                    loginLayout.setVisibility(View.GONE);
                    userInfoLayout.setVisibility(View.VISIBLE);
                    initGetInfo();
                }
                break;
            case CHANGE_USER_STATE_LOGOUT:
                // A logout result without data changes nothing on screen.
                if (data != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                    userInfoLayout.setVisibility(View.GONE);
                    cover.setImageResource(R.drawable.default_head);
                    user = null;
                    // A missing extra gives 0. An extra of 1 (CHANGE_USER_STATE_LOGIN) resets the
                    // page and then opens LoginActivity again with request code 1.
                    int logoutState = data.getIntExtra("logoutState", 0);
                    if (logoutState == CHANGE_USER_STATE_LOGIN) {
                        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                        startActivityForResult(loginIntent, 1);
                    }
                }
                break;
        }
    }


    /**
     * 用户登录成功
     */
    public static final int CHANGE_USER_STATE_LOGIN = 1;

    /**
     * 用户再请求用户信息
     */
    public static final int RELOAD_USER_INFO = 3;

    /**
     * 用户注销
     */
    public static final int CHANGE_USER_STATE_LOGOUT = 2;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Only RELOAD_USER_INFO is handled, and its obj must be a User. Other
     * message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RELOAD_USER_INFO:
                    user = (User) msg.obj;
                    // The image URL is Constants.SERVER followed by the avatar path. The options
                    // are built from default_head for the placeholder and error image.
                    ImageLoader.getInstance().displayImage(Constants.SERVER + user.getAvator(), cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
                    // A null name or introduction is shown as empty text rather than being passed
                    // to setText as null.
                    title.setText(user.getRealName() == null ? "" : user.getRealName());
                    description.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
                    break;
            }
        }
    };

    /**
     * 获取用户信息
     */
    private void initGetInfo() {
        // The request carries a single "userid" parameter holding the stored UserID.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(getContext()) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                if (getView() == null) {    // the screen was left while loading
                    return;
                }
                Log.e("GetInfo", String.valueOf(generalResult));
                // On success, the JSON content is parsed into User. Content that parses to no User
                // is handled like a failed answer.
                if (generalResult != null && generalResult.isSuccess()) {
                    Gson gson = new Gson();
                    user = gson.fromJson(generalResult.getContent(), User.class);
                    if (user == null) {
                        SharedPreferencesUtils.clearShareData();
                        loginLayout.setVisibility(View.VISIBLE);
                        userInfoLayout.setVisibility(View.GONE);
                        cover.setImageResource(R.drawable.default_head);
                        user = null;
                        return;
                    }
                    ImageLoader.getInstance().displayImage(Constants.SERVER + user.getAvator(), cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
                    title.setText(user.getRealName() == null ? "" : user.getRealName());
                    description.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
                } else if (generalResult != null) {
                    // Any unsuccessful answer wipes every stored preference, not just UserID, so the
                    // user must log in again; with no answer the layout stays as it is.
                    SharedPreferencesUtils.clearShareData();
                    loginLayout.setVisibility(View.VISIBLE);
                    userInfoLayout.setVisibility(View.GONE);
                    cover.setImageResource(R.drawable.default_head);
                    user = null;
                }
            }
        }.execute("GetInfo", map);
    }
}

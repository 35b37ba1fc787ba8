/*
 * Shows one activity's details. It reads a classify id and an activity id from the launching
 * intent, fetches the activity with SoapTask's GetActivityDetails call, fills the header views,
 * and puts a detail fragment into content_action_detail. For classify 0 and 4 it then asks
 * ExitFreeBook for the user's progress and keeps the answer in currentState. onClick switches
 * between the detail, review and try-read report fragments, and handles like, collect, share and
 * comment. For the operation button it picks an action from the classify id, audit name, button
 * label and currentState. Child screens report back through onActivityResult, whose result code
 * chooses what to refresh.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Action;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.fragment.ActionDetailFragment;
import com.dallerio.selfpublishing.fragment.ActionReviewFragment;
import com.dallerio.selfpublishing.fragment.TryReadReportFragment;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *         活动详细内容View
 */
public class ActionDetailActivity extends AppCompatActivity {

    /**
     * The fragment that is currently shown in content_action_detail. switchContent hides it when
     * another fragment is shown, and onActivityResult swaps it out by replacing the container.
     */
    private Fragment mContent;
    /**
     * Null until initActionDetailsData runs. switchContent and onActivityResult use it, so they
     * must not run before the details have loaded.
     */
    private FragmentManager fragmentManager;
    /**
     * Taken from the "currentClassifyID" extra, defaulting to 0. It picks the operation label in
     * initActionView, the branch in onClick, and freeApplyType.
     */
    private int type;
    // 返回结果码 0：刷新当前状态 1：报名人数加1 2：重新加载详情 3：刷新状态并重新加载试读报告
    public static final int RELOAD_CURRENT_STATE = 0x0;
    public static final int APPLY_ADD_COUNT=0x1;
    public static final int UPDATE_ACTION_DETAIL=0x2;
    public static final int UPDATE_ACTION_TRY_READ=0x3;
    /**
     * Stays null until GetActivityDetails succeeds and its JSON parses. onClick relies on this to
     * ignore every tap except return_icon before then.
     */
    private Action action;
    @Bind(R.id.cover)
    ImageView cover;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.organizers)
    TextView organizers;
    @Bind(R.id.place)
    TextView place;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.browse)
    TextView browse;
    @Bind(R.id.like)
    TextView like;
    @Bind(R.id.apply)
    TextView apply;
    @Bind(R.id.report)
    RadioButton report;
    @Bind(R.id.operation)
    Button operation;
    @Bind(R.id.apply_layout)
    LinearLayout applyLayout;

    //传给ExitFreeBook的类型，-1表示不查询
    private int freeApplyType =-1;
    /**
     * -1 until ExitFreeBook answers, which lets grab and report taps through; 0, 1 and 2 are read
     * as grab/apply progress in onClick, and any other value falls into the final else branches.
     */
    private int currentState=-1;//最新状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_detail);
        ButterKnife.bind(this);
        // initActionView needs type, so type must be read first.
        type = getIntent().getIntExtra("currentClassifyID", 0);
        initActionView();
        if (NetUtils.isNetConnected(this)) {
            // Loads in the background; the state query runs once the details arrive.
            initGetActivityDetails();
        } else {
            Toast.makeText(this,"网络连接不可用",Toast.LENGTH_SHORT).show();
        }
        // freeApplyType is set after the details request has started, yet that request's callback
        // reads it. It must therefore be assigned before the callback runs.
        if(type==0){
           // 免费抢书活动
            freeApplyType=1;
        }else if(type==4){
            //报名活动
            freeApplyType=0;
        }
        //回收不用的对象
        System.gc();
        System.gc();
    }

    private void initActionView() {
        // Only classifies 0, 3 and 4 show the operation button, with a label. Classify 0 also
        // shows the report tab. Other values keep the visibility the layout gives.
        switch (type) {
            case 0:
                report.setVisibility(View.VISIBLE);
                operation.setVisibility(View.VISIBLE);
                operation.setText("免费抢书");
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                operation.setVisibility(View.VISIBLE);
                operation.setText("投票");
                break;
            case 4:
                operation.setVisibility(View.VISIBLE);
                operation.setText("报名");
                break;
            case 5:
                break;
            case 6:
                break;
        }
    }

    private void initActionDetailsData() {
        title.setText(action.getName());
        // Keeps the text before the first 'T' of each date and joins the two parts with "至". For
        // example, start "aTb" and end "cTd" show "a至c". Both values must contain a 'T', or
        // substring gets an end index of -1 and throws.
        time.setText(action.getStartDate().substring(0, action.getStartDate().indexOf("T")) + "至" + action.getEndDate().substring(0, action.getEndDate().indexOf("T")));
        organizers.setText(action.getInitiator());
        // Falls back to "全国" when area and address concatenated give an empty string.
        place.setText(TextUtils.isEmpty(action.getArea()+action.getAddress())?"全国":action.getArea()+action.getAddress());
        // An online-registration activity whose audit name is "未开始" is shown as "报名中". Every other
        // case shows the audit name unchanged.
        if(action.getTypeName().equals("在线报名")&&action.getAuditName().equals("未开始")){
            state.setText("报名中");
        }else {
            state.setText(action.getAuditName());
        }
        browse.setText(action.getSkimCount() + "");
        like.setText(action.getSupportCount() + "");
        // The registration count row is hidden for the three type names listed here and shown for
        // all others.
        if(!action.getTypeName().equals("推荐会")&&!action.getTypeName().equals("抽奖")&&!action.getTypeName().equals("活动宣传")){
            applyLayout.setVisibility(View.VISIBLE);
            apply.setText(action.getEnrollCount() + "");
        }else {
            applyLayout.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(Constants.SERVER + action.getCoverPath(), cover, ToolsUtil.getDisplayImageOptions());

        // This runs after initActionView, so it hides the operation button for these two type
        // names even when the classify id made it visible.
        if(action.getTypeName().equals("抽奖")||action.getTypeName().equals("活动宣传")){
            operation.setVisibility(View.GONE);
        }

        //初始化Fragment
        fragmentManager = getSupportFragmentManager();
        // replace puts the first detail fragment into an empty container and makes it mContent.
        // switchContent later hides mContent when another fragment is shown.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mContent = new ActionDetailFragment(action.getID(), action.getDetailsInfosMobile());
        transaction.replace(R.id.content_action_detail, mContent);
        transaction.commit();
    }

    /**
     * Loads the details in the background; once they load, queries the current state.
     */
    private void initGetActivityDetails() {
        Map<String, Object> params = new HashMap<>();
        // The activity is looked up by the "actionID" extra. A missing extra sends a null id.
        params.put("id", getIntent().getStringExtra("actionID"));
        SoapTask task = new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult generalResult) {
                super.onPostExecute(generalResult);
                Log.e("GetActivityDetails", String.valueOf(generalResult));
                // A null or unsuccessful result changes nothing. action stays null, and every
                // button except return_icon stays inert.
                if (generalResult != null && generalResult.isSuccess()) {
                    Gson gson = new Gson();
                    action = gson.fromJson(generalResult.getContent(), Action.class);
                    if (action != null) {
                        initActionDetailsData();
                        // The state query needs action.getID(), so it can only start here, after
                        // the details have parsed. Classifies other than 0 and 4 skip it.
                        if(freeApplyType!=-1) {
                            //获取免费抢书的当前状态(是否免费抢书)
                            initExitFreeBook(freeApplyType);
                        }
                    }
                }
            }
        };
        task.execute("GetActivityDetails", params);
    }


    /**
     * 获取免费抢书或试读报告的当前状态
     *  type 是0：活动报名 1：免费抢书和试读报告
     */
    private void initExitFreeBook(int type) {
        // Without a stored UserID no query is made, and currentState stays at its last value, -1
        // at first.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
            if (!NetUtils.isNetConnected(this)) {
                Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("id", action.getID());
                params.put("userid", SharedPreferencesUtils.getShareData("UserID"));
                params.put("type", type);
                SoapTask task = new SoapTask(this) {
                    @Override
                    protected void onPostExecute(GeneralResult generalResult) {
                        super.onPostExecute(generalResult);
                        Log.e("ExitFreeBook", String.valueOf(generalResult));
                        if (generalResult != null && generalResult.isSuccess()) {
                            // The result content must be an integer string; parseInt throws on
                            // anything else. A failed call leaves currentState unchanged.
                            currentState = Integer.parseInt(generalResult.getContent());
                        }
                    }
                };
                task.execute("ExitFreeBook", params);
            }
        }
    }

    @OnClick({R.id.return_icon, R.id.details, R.id.review, R.id.report, R.id.operation, R.id.comment,R.id.collect_layout,R.id.like_layout,R.id.share_layout})
    public void onClick(View view) {
        Intent intent = null;
        // Every branch below dereferences action, so taps before the details load are dropped. The
        // return icon is the only exception.
        if (action == null && view.getId() != R.id.return_icon) {
            return;
        }
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.collect_layout:
                //收藏
                initLikeAndBookshelf(action.getID(),3,1);
                break;
            case R.id.like_layout:
                //点赞
                initLikeAndBookshelf(action.getID(),3,0);
                break;
            case R.id.share_layout:
                //分享
                if (action != null) {
                    // The description is left empty and the link is SERVER plus the HTML detail
                    // page for this id. For SinaWeibo, showShare puts the link into the text.
                    showShare(action.getName(), "", Constants.SERVER + "/HtmlFiveDetail/ActivityDetail.aspx?id=" + action.getID(), Constants.SERVER + action.getCoverPath());
                }
                break;
            case R.id.details:
                // For classify 0 the button label also serves as a mode flag. The operation branch
                // below reads the label back, so switching tabs changes what the button does.
                if (type == 0) {
                    operation.setText("免费抢书");
                }
                // Each tap builds a new fragment. switchContent therefore adds it and hides the
                // current one, rather than showing an earlier instance.
                switchContent(mContent, new ActionDetailFragment(action.getID(), action.getDetailsInfosMobile()));
                break;
            case R.id.review:
                if (type == 0) {
                    operation.setText("免费抢书");
                }
                switchContent(mContent, new ActionReviewFragment(action.getReview()));
                break;
            case R.id.report:
                if (type == 0) {
                    operation.setText("填写试读报告");
                }
                switchContent(mContent, new TryReadReportFragment(action.getID()));
                break;
            case R.id.comment:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
                    Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intentComment = new Intent(this, CommentActivity.class);
                    intentComment.putExtra("state", 0);
                    intentComment.putExtra("actionID", action.getID());
                    intentComment.putExtra("relativetype",3);
                    // Request code 2 is not read later. onActivityResult acts on the result code
                    // the comment screen returns.
                    startActivityForResult(intentComment, 2);
                }
                break;

            case R.id.operation:
                if(TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))){
                    Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
                }else{
                    // A "未开始" activity is blocked here unless its type is online registration.
                    // This matches the "报名中" label set in initActionDetailsData.
                    if (action.getAuditName().equals("未开始") && !action.getTypeName().equals("在线报名")) {
                        Toast.makeText(this, "活动未开始", Toast.LENGTH_SHORT).show();
                    } else {
                        switch (type) {
                            case 0:
                                if (operation.getText().toString().equals("免费抢书")) {
                                    if (action.getAuditName().equals("已结束")) {
                                        Toast.makeText(this, "活动已结束", Toast.LENGTH_SHORT).show();
                                    } else if(currentState==0||currentState==-1) {
                                        Intent intentBook = new Intent(this, FreeGrabBookActivity.class);
                                        intentBook.putExtra("ActionDetail", action);
                                        startActivityForResult(intentBook, 0);
                                    }else {
                                        //1.免费抢书已通过，还没有填试读报告 2.试读报告也已通过
                                        Toast.makeText(this, "已免费抢书成功", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (operation.getText().toString().equals("填写试读报告")) {
                                    // The report can only be written once the activity is "已结束".
                                    // For example, with currentState 1, or still -1, it opens
                                    // CommentActivity in state 1 with request code 3. Audit names
                                    // other than "已结束" and "进行中" do nothing.
                                    if (action.getAuditName().equals("已结束")) {
                                        if(currentState==0){
                                            //没有免费抢书
                                            Toast.makeText(this, "没有免费抢书，不可填写试读报告", Toast.LENGTH_SHORT).show();
                                    }else if(currentState==1||currentState==-1){
                                            Intent intentRead = new Intent(this, CommentActivity.class);
                                            intentRead.putExtra("state", 1);
                                            intentRead.putExtra("actionID", action.getID());
                                            startActivityForResult(intentRead, 3);
                                        }else if(currentState==2){
                                            Toast.makeText(this, "已填写试读报告成功", Toast.LENGTH_SHORT).show();
                                        }else{
                                            //免费抢书未通过
                                            Toast.makeText(this, "免费抢书未通过，不可填写试读报告", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if(action.getAuditName().equals("进行中")){
                                        Toast.makeText(this, "活动结束才可填写试读报告", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                // Only this branch fills intent. The vote list is started below
                                // with startActivity, so it returns no result.
                                intent = new Intent(this, VotingListActivity.class);
                                intent.putExtra("actionID", action.getID());
                                intent.putExtra("actionState",action.getAuditName());
                                break;
                            case 4:
                                // The audit name is checked before currentState. Only an activity
                                // that is neither ended nor in progress reaches the registration
                                // screen. A currentState other than 0, 1 or -1 does nothing.
                                if(action.getAuditName().equals("已结束")){
                                    Toast.makeText(this,"活动已结束",Toast.LENGTH_SHORT).show();
                                }else if(action.getAuditName().equals("进行中")){
                                    Toast.makeText(this,"活动进行中",Toast.LENGTH_SHORT).show();
                                }else if(currentState==0||currentState==-1) {
                                    //没有报名
                                    Intent intentApply = new Intent(this, ActionApplyActivity.class);
                                    intentApply.putExtra("ActionDetail", action);
                                    startActivityForResult(intentApply, 1);
                                }else if(currentState==1){
                                    //已经报过名，不可再次报名
                                    Toast.makeText(this,"已报名成功",Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 5:
                                break;
                            case 6:
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    public void switchContent(Fragment from, Fragment to) {
        // Passing the fragment already shown does nothing. from is only hidden; it stays added to
        // the container.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out);
            // An added fragment is shown again as it is; a new one is added on top of the hidden
            // ones. Both fade in and out.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.content_action_detail, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }


    /**
     * 点赞或收藏
     *
     * @param relativeid
     * @param relativetype
     * @param type         0：点赞 1：收藏
     */
    private void initLikeAndBookshelf(String relativeid, int relativetype, int type) {
        // Login is checked before network, so a logged-out user sees the login prompt even while
        // offline.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
            Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
        } else if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
        Map<String, Object> params = new HashMap<>();
        params.put("relativeid", relativeid);
        params.put("relativetype", relativetype);
        params.put("type", type);
        params.put("userid", SharedPreferencesUtils.getShareData("UserID"));
            SoapTask task = new SoapTask(this) {
                @Override
                protected void onPostExecute(GeneralResult generalResult) {
                    super.onPostExecute(generalResult);
                    Log.e("InsertOperation", String.valueOf(generalResult));
                    if (generalResult != null && generalResult.isSuccess()) {
                        // "1" means the operation was recorded and "-1" means it had already been
                        // done. Any other content is ignored without a message.
                        if (generalResult.getContent().equals("1")) {
                            if (type == 0) {
                                // The count is the loaded support count plus one. action is not
                                // updated, so repeated likes keep showing the same value.
                                like.setText((action.getSupportCount() + 1) + "");
                                Toast.makeText(ActionDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            } else if (type == 1) {
                                //收藏数不显示
                                Toast.makeText(ActionDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        } else if (generalResult.getContent().equals("-1")) {
                            if (type == 0) {
                                Toast.makeText(ActionDetailActivity.this, "已点赞", Toast.LENGTH_SHORT).show();
                            } else if (type == 1) {
                                Toast.makeText(ActionDetailActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            };
            task.execute("InsertOperation", params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent is ignored, whatever its code.
        if (data != null) {
            switch (resultCode) {
                // A child finishing with RESULT_CANCELED and data also lands here. A child
                // finishing with RESULT_OK (-1) matches no case.
                case RELOAD_CURRENT_STATE:
                    if(freeApplyType!=-1) {
                        initExitFreeBook(freeApplyType);
                    }
                    break;
                case APPLY_ADD_COUNT:
                    if(freeApplyType!=-1) {
                        initExitFreeBook(freeApplyType);
                    }
                    // The loaded enroll count is not changed, so every such result shows that
                    // count plus one.
                    apply.setText((action.getEnrollCount() + 1) + "");
                    break;
                case UPDATE_ACTION_DETAIL:
                    //重新加载详情fragment
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // replace removes every fragment in the container, including ones hidden by
                    // switchContent, and leaves only this new detail fragment.
                    mContent = new ActionDetailFragment(action.getID(), action.getDetailsInfosMobile());
                    transaction.replace(R.id.content_action_detail, mContent);
                    transaction.commit();
                    break;
                case UPDATE_ACTION_TRY_READ:
                    //刷新当前状态
                    if(freeApplyType!=-1) {
                        // The state is queried again before the report fragment is rebuilt. The
                        // two tasks are independent, so the fragment may appear before
                        // currentState updates.
                        initExitFreeBook(freeApplyType);
                    }
                    //重新加载当前fragment
                    FragmentTransaction transactionTryRead = fragmentManager.beginTransaction();
                    mContent = new TryReadReportFragment(action.getID());
                    transactionTryRead.replace(R.id.content_action_detail, mContent);
                    transactionTryRead.commit();
                    break;
            }
        }

    }

    /**
     * 分享活动
     */
    private void showShare(final String title, String detail, final String url, final String imageUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(title);
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(detail);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl(imageUrl);
        // Runs per chosen platform. SinaWeibo gets the link appended to the title as its text, and
        // WechatMoments gets the cover image set explicitly.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(title + "\n" + url);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setImageUrl(imageUrl);
                }
            }
        });


        // 启动分享界面
        oks.show(this);
    }

}

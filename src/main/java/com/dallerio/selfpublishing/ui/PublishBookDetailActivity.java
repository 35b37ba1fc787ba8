/*
 * Shows one self-published book's details, fetched from a SOAP service by the "resourceID" Intent
 * extra and rendered into the bound views. onCreate binds views, initialises ShareSDK and loads
 * the detail in the background. The parsed PublishResource is the shared state that collecting,
 * sharing and commenting all read, and each of them does nothing until a load has succeeded.
 * Returning from the comment screen can trigger a reload, which refreshes the comment count and
 * the other fields.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.PublishResource;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新书详情界面
 */
public class PublishBookDetailActivity extends AppCompatActivity {

    /**
     * Read from the launching Intent and sent unchanged as the "bookId" parameter; it is null if
     * the extra was not supplied.
     */
    private String resourceID;
    /**
     * Stays null until a detail request succeeds; initView, share, comment and collect all check
     * it before use.
     */
    private PublishResource publishResource;
    /**
     * Used as the request code when opening the comment screen, and also compared against the
     * result code in onActivityResult.
     */
    public static final int UPDATE_COMMENT_DATA = 0;

    //UI
    @Bind(R.id.cover)
    ImageView cover;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.ISBN)
    TextView ISBN;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.paper)
    TextView paper;
    @Bind(R.id.folio)
    TextView folio;
    @Bind(R.id.binding)
    TextView binding;
    @Bind(R.id.pricing_title)
    TextView pricingTitle;
    @Bind(R.id.pricing)
    TextView pricing;
    @Bind(R.id.discount_price)
    TextView discountPrice;
    @Bind(R.id.details)
    TextView details;
    @Bind(R.id.count_comment)
    TextView countComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_book_detail);
        ButterKnife.bind(this);
        // ShareSDK must be initialised before showShare builds an OnekeyShare panel.
        ShareSDK.initSDK(this);

        resourceID = getIntent().getStringExtra("resourceID");
        // The request runs in the background; the fields are filled once it succeeds.
        initSP_ResourceDetail();
    }

    private void initView() {
        // Reached only after a successful parse, but Gson can still yield null for empty content,
        // so every field would be left blank.
        if (publishResource == null) {
            return;
        }
        // The cover path from the server is relative, so it is prefixed with the fixed image host
        // before loading.
        ImageLoader.getInstance().displayImage(Constants.SERVER + publishResource.getBookCover(),
                cover, ToolsUtil.getDisplayImageOptions());
        title.setText(publishResource.getName());
        // A non-null credit is appended in brackets, giving "Author(Credit)"; a null credit shows
        // the author alone.
        author.setText(publishResource.getAuthor() + (publishResource.getCredit() == null ? "" : "(" + publishResource.getCredit() + ")"));
        ISBN.setText(publishResource.getISBN());
        number.setText(publishResource.getWordCount() + "千字");
        String publishDate = publishResource.getPublishDate();
        // Takes characters 0–3 as the year and 5–6 as the month, so the string must have at least
        // 7 characters in a "yyyy-MM" layout, or substring throws.
        time.setText((publishDate == null ? "" : publishDate.substring(0, 4) + "年" +
                publishDate.substring(5, 7) + "月"));
        paper.setText(publishResource.getPaper());
        folio.setText(publishResource.getFolio());
        binding.setText(publishResource.getCoverDesign());
        pricing.setText(publishResource.getPrice() + "");
        // setFlags replaces every paint flag with strike-through, so the list price and its label
        // are crossed out while the discount price stays plain.
        pricing.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        pricingTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        discountPrice.setText(publishResource.getDiscountPrice() + "");
        details.setText(publishResource.getIntroduction());
        countComment.setText(publishResource.getCommentcount() + "");
    }

    private void initSP_ResourceDetail() {
        // When offline only a toast is shown; no request is sent and publishResource keeps its
        // previous value.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", resourceID);
        // Parsing and initView run in onPostExecute, once the task's result has arrived.
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("SP_ResourceDetail", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    Gson gson = new Gson();
                    // Replaces any earlier object, so a reload after commenting refreshes every
                    // displayed field, not only the count.
                    publishResource = gson.fromJson(result.getContent(), PublishResource.class);
                    initView();
                }
            }
        }.execute("SP_ResourceDetail", map);
    }

    @OnClick({R.id.collect_layout, R.id.share_layout, R.id.comment_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_layout:
                // Sends relativetype 0 and type 1, so the toasts chosen below are the collect
                // messages, not the like messages.
                initLikeAndBookshelf(0, 1);
                break;
            case R.id.share_layout:
                if (publishResource == null) {
                    break;
                }
                showShare(publishResource.getName(), publishResource.getIntroduction(), Constants.SERVER + "/HtmlFiveDetail/SelfPublishDetail.aspx?id=" + publishResource.getID(), Constants.SERVER + publishResource.getBookCover());
                break;
            case R.id.comment_layout:
                if (publishResource == null) {
                    break;
                }
                // The comment screen gets the book ID with type 0 and workType 2, and is opened
                // for a result under UPDATE_COMMENT_DATA.
                Intent intent1 = new Intent(PublishBookDetailActivity.this, WorksCommentActivity.class);
                intent1.putExtra("worksID", publishResource.getID());
                intent1.putExtra("type", 0);
                intent1.putExtra("workType", 2);
                startActivityForResult(intent1, UPDATE_COMMENT_DATA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent coming back, no reload happens, whatever the result code.
        if (data == null) {
            return;
        }
        // Switches on resultCode rather than requestCode, so a reload happens only when the
        // returned code equals UPDATE_COMMENT_DATA (0).
        switch (resultCode) {
            case UPDATE_COMMENT_DATA:
                initSP_ResourceDetail();
                break;
        }
    }

    private void initLikeAndBookshelf(int relativetype, int type) {
        // Checks run in order: logged-in user ID, then network, then loaded book; the first check
        // that fails stops the request.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
            Toast.makeText(this, "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (publishResource == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("relativeid", publishResource.getID());
        map.put("relativetype", relativetype);
        map.put("type", type);
        map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        new SoapTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("InsertOperation", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    // Content "1" means newly recorded and "-1" means it was already recorded; any
                    // other content gives no toast.
                    if (result.getContent().equals("1")) {
                        if (type == 0) {
                            Toast.makeText(PublishBookDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (type == 1) {
                            Toast.makeText(PublishBookDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    } else if (result.getContent().equals("-1")) {
                        if (type == 0) {
                            Toast.makeText(PublishBookDetailActivity.this, "已点赞", Toast.LENGTH_SHORT).show();
                        } else if (type == 1) {
                            Toast.makeText(PublishBookDetailActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }.execute("InsertOperation", map);
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    /**
     * 分享
     */
    private void showShare(final String title, final String detail, final String url, final String imgPath) {

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(title);

        // The same detail-page URL serves as title link, shared URL and site URL.
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(detail);
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.setImageUrl(imgPath);

        // 按平台调整分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Sina Weibo the text becomes the title, a newline and the URL, which replaces
                // the introduction.
                if ("SinaWeibo".equals(platform.getName())) { // 新浪微博在正文中带出链接
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(title + "\n" + url);
                }

                // The cover URL is set again in the per-platform parameters for WeChat Moments.
                if ("WechatMoments".equals(platform.getName())) {

                    paramsToShare.setImageUrl(imgPath);

                }
            }
        });

        // 启动分享GUI
        oks.show(this);
    }
}

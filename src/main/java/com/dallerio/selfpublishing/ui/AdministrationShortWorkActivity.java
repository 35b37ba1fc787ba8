/*
 * Shows the details of one short work for its management screen and opens its comments or reader.
 * The work id arrives as the "worksID" extra; onCreate starts a background fetch, and the reply is
 * parsed with Gson into the works field, which then fills the views. The works field is the shared
 * state: click handling other than back is ignored until it is loaded. When the comment screen
 * returns with data and result code 0, the work is fetched again so the comment count refreshes.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.WorksInfoTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.CircleImageView;

public class AdministrationShortWorkActivity extends AppCompatActivity {
    /**
     * Matched against the result code in onActivityResult; its value 0 is the same as
     * Activity.RESULT_CANCELED, so a child that finishes cancelled but still returns an intent
     * also triggers a reload.
     */
    public static final int UPDATE_COMMENT_DATA = 0;
    @Bind(R.id.cover)
    CircleImageView cover;
    @Bind(R.id.vip)
    ImageView vip;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.category_name)
    TextView categoryName;
    @Bind(R.id.click)
    TextView click;
    @Bind(R.id.collect)
    TextView collect;
    @Bind(R.id.like)
    TextView like;
    @Bind(R.id.details)
    TextView details;
    @Bind(R.id.count_comment)
    TextView countComment;
    @Bind(R.id.comment_layout)
    LinearLayout commentLayout;
    @Bind(R.id.read)
    Button read;

    private Works works;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administration_short_work);
        ButterKnife.bind(this);

        // The fetch runs in the background. If it fails, works stays null and the views keep their
        // layout defaults.
        getWorksInfo(SharedPreferencesUtils.getShareData("NetIP"));

    }

    /**
     * 获取作品数据
     */
    private void getWorksInfo(String IP) {
        //判断网络是否连接
        if (!NetUtils.isNetConnected(AdministrationShortWorkActivity.this)) {
            Toast.makeText(AdministrationShortWorkActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            Gson gson = new Gson();

            // The "NetIP" value is passed to the task but is not used in the image URL below.
            new WorksInfoTask(AdministrationShortWorkActivity.this) {
                @Override
                protected void onPostExecute(GeneralResult result) {
                    super.onPostExecute(result);
                    //返回报文中含有是否获取数据成功的信息
                    if (result != null && result.isSuccess()) {
                        // Gson throws an unchecked JsonSyntaxException on content it cannot parse,
                        // and nothing here handles it.
                        works = gson.fromJson(result.getContent(), Works.class);
                    }
                    // The check is outside the success branch, so when a refresh fails works keeps
                    // the earlier object and the views are filled again with the previous data.
                    if(works !=null){
                        initWorksInfo();
                    }
                }
            }.execute(getIntent().getStringExtra("worksID"), IP);
        }
    }

    /**
     * Requires works to be non-null; the caller checks this before calling.
     */
    private void initWorksInfo() {
        //判断网络是否连接
        if (!NetUtils.isNetConnected(AdministrationShortWorkActivity.this)) {
            Toast.makeText(AdministrationShortWorkActivity.this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        } else {
            //作者头像
            ImageLoader.getInstance().displayImage(Constants.SERVER + works.getAvator(), cover, ToolsUtil.getDisplayImageOptions(R.drawable.default_head));
            //标题
            title.setText(works.getArticleName());
            //上架状态为2时显示vip图标
            if (works.getOnFrameStatus() == 2) {
                vip.setVisibility(View.VISIBLE);
            }
            //作者
            author.setText(works.getAuthorName());
            //分类
            if (works.getCategoryName() == null) {
                // INVISIBLE keeps the view's space in the layout; the else branch only sets text,
                // so a view hidden once stays hidden on later reloads.
                categoryName.setVisibility(View.INVISIBLE);
            } else {
                categoryName.setText(works.getCategoryName());
            }

            // Appending "" turns the number into a String; passing an int to setText would be
            // taken as a string resource id.
            click.setText(works.getClickNum() + "");
            collect.setText(works.getCollectionNum() + "");
            like.setText(works.getLikeNum() + "");
            details.setText(works.getContent());
            countComment.setText(works.getComment() + "");
        }
    }

    /**
     * 更新评论
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent is ignored whatever its code, and the request code is not
        // checked.
        if(data == null){
            return;
        }else{
            switch (resultCode){
                case UPDATE_COMMENT_DATA:
                    getWorksInfo(SharedPreferencesUtils.getShareData("NetIP"));
                    break;
            }
        }
    }

    /**
     * The comment and read cases need works, so they do nothing while it is not loaded.
     */
    @OnClick({R.id.return_icon, R.id.comment_layout, R.id.read})
    public void onClick(View view) {
        if (works == null && view.getId() != R.id.return_icon) {
            return;
        }
        // Only the read case fills this intent; the comment case starts its own activity for a
        // result, and back just finishes.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.comment_layout:
                Intent commentIntent = new Intent(AdministrationShortWorkActivity.this, WorksCommentActivity.class);
                commentIntent.putExtra("worksID", works.getArtID());
                commentIntent.putExtra("type", 1);//用于判断是否是管理界面跳转进入的
                commentIntent.putExtra("workType", 1);//区分是全文作品还是片段作品
                // Launched for a result so that the comment screen's return can trigger the reload
                // in onActivityResult.
                startActivityForResult(commentIntent, 0);
                break;
            case R.id.read:
                intent = new Intent(AdministrationShortWorkActivity.this, ReadActivity.class);
                intent.putExtra("worksID", works.getArtID());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}

/*
 * Shows one short work. Once the layout is bound, it checks connectivity, then runs a
 * WorksInfoTask with the work id from the intent and the stored NetIP value as execute arguments.
 * It fills the three text views from the JSON content the task returns.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.service.WorksInfoTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

/**
 * 阅读短篇作品："worksID"
 */
public class ReadActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        ButterKnife.bind(this);
        // When offline, the views stay empty, no request is made and nothing retries later.
        if (!NetUtils.isNetConnected(this)) {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        new WorksInfoTask(this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                // The views are updated only for a non-null successful result whose content Gson
                // parses to a non-null Works; any other outcome leaves them unchanged and shows no
                // message.
                if (result != null && result.isSuccess()) {
                    Works works = new Gson().fromJson(result.getContent(), Works.class);
                    if (works != null) {
                        title.setText(works.getArticleName());
                        author.setText(works.getAuthorName());
                        content.setText(works.getContent());
                    }
                }
            }
        }.execute(getIntent().getStringExtra("worksID"), SharedPreferencesUtils.getShareData("NetIP"));
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }
}

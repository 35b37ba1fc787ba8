/*
 * Lets the user enter a piece of text for a work and hands it back to the caller. onCreate
 * inflates the configured layout. A save click trims the configured input and shows a toast if it
 * is blank; otherwise it sets the configured result code with the text under the configured key
 * and finishes. The no-argument constructor supplies the content settings, and subclasses pass
 * their own through the package-private constructor.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;

/**
 * 编辑作品内容；保存时返回结果码 ShortWorkActivity.WORKS_CONTENT 和 "content"。WorksIntroductionActivity 以自己的
 * 布局、输入框、键和结果码编辑作品简介。
 */
public class WorksContentActivity extends AppCompatActivity {

    /**
     * These are fixed at construction because Android creates activities through the public
     * no-argument constructor, so subclasses can only vary behaviour by passing different values
     * up.
     */
    private final int layout;
    private final int inputId;
    private final String key;
    private final String name;
    private final int resultCode;

    public WorksContentActivity() {
        this(R.layout.activity_works_content, R.id.content, "content", "作品内容", ShortWorkActivity.WORKS_CONTENT);
    }

    WorksContentActivity(int layout, int inputId, String key, String name, int resultCode) {
        this.layout = layout;
        this.inputId = inputId;
        this.key = key;
        this.name = name;
        this.resultCode = resultCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.return_icon, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.save:
                // The input is looked up by inputId rather than bound, so each layout only needs a
                // view with that id; trimming makes whitespace-only input count as empty.
                String text = ((EditText) findViewById(inputId)).getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "请填写" + name, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(key, text);
                    setResult(resultCode, intent);
                    finish();
                }
                break;
        }
    }
}

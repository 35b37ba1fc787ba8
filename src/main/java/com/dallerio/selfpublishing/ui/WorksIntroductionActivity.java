package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;

/**
 * 编辑作品简介；保存时返回结果码 LongWorkActivity.WORKS_INTRODUCTION 和 "introduction"
 */
public class WorksIntroductionActivity extends AppCompatActivity {

    @Bind(R.id.introduction)
    EditText introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_introduction);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.return_icon, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.save:
                String text = introduction.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "请填写作品简介", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("introduction", text);
                    setResult(LongWorkActivity.WORKS_INTRODUCTION, intent);
                    finish();
                }
                break;
        }
    }
}

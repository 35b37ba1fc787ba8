/*
 * Reuses WorksContentActivity's save flow for the introduction, passing its own layout, input id,
 * result key, prompt name and result code.
 */
package com.dallerio.selfpublishing.ui;

import com.dallerio.selfpublishing.R;

/**
 * 编辑作品简介；保存时返回结果码 LongWorkActivity.WORKS_INTRODUCTION 和 "introduction"
 */
public class WorksIntroductionActivity extends WorksContentActivity {

    public WorksIntroductionActivity() {
        super(R.layout.activity_works_introduction, R.id.introduction, "introduction", "作品简介", LongWorkActivity.WORKS_INTRODUCTION);
    }
}

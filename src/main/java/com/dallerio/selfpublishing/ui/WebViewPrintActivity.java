package com.dallerio.selfpublishing.ui;

/**
 * 印刷推荐网页：标题取 "Title"，地址取 "URL"
 */
public class WebViewPrintActivity extends WebViewActivity {
}

/*
 * Reuses the web screen but renders the HTML string from the content extra instead of loading a
 * URL.
 */
package com.dallerio.selfpublishing.ui;

/**
 * 网页：标题取 "Title"，HTML 内容取 "content"
 */
public class WebViewContentActivity extends WebViewActivity {

    @Override
    protected void initContent() {
        webview.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
    }
}

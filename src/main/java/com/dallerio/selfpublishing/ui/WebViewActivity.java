/*
 * Displays a web page. onCreate binds the views, shows the Title extra, enables JavaScript and
 * installs a plain WebViewClient. It then calls the overridable initContent, which by default
 * loads the URL extra.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;

/**
 * 网页：标题取 "Title"，地址取 "URL"
 */
public class WebViewActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("Title"));
        webview.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webview.setWebViewClient(new WebViewClient());
        initContent();
    }

    protected void initContent() {
        webview.loadUrl(getIntent().getStringExtra("URL"));
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }
}

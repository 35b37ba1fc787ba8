/*
 * Shows one news item. onCreate fills the title from the intent's "newsTitle" extra and, when the
 * network is up, starts NewsContentTask with the "newsID" extra. The task shows a progress dialog
 * and calls the GetNewsContent SOAP method off the main thread. Back on the main thread it parses
 * the JSON reply into GeneralResult and then News, and loads the news HTML into the WebView. The
 * return icon just finishes the activity.
 */
package com.dallerio.selfpublishing.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.News;
import com.dallerio.selfpublishing.service.SoapObjectRequestService;
import com.dallerio.selfpublishing.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsContentActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content);
        // Binding must come before the title is set, since title and webview are null until then.
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("newsTitle"));
        if (NetUtils.isNetConnected(this)) {
            new NewsContentTask().execute(getIntent().getStringExtra("newsID"));
        } else {
            // Offline, no task is started, so the WebView stays empty.
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    private class NewsContentTask extends AsyncTask<String, Void, String> {
        SoapObjectRequestService soapObjectRequestService;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(NewsContentActivity.this, "", "加载中");
        }

        @Override
        protected String doInBackground(String... params) {
            soapObjectRequestService = SoapObjectRequestService.getInstance();
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("id", params[0]);
            return soapObjectRequestService.soapGetResponseData("GetNewsContent", properties);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("GetNewsContent", s);
            Gson gson = new Gson();
            // The reply is JSON in two layers: the outer GeneralResult carries a success flag and
            // a content string, which is parsed again as News.
            GeneralResult result = gson.fromJson(s, GeneralResult.class);
            if (result.isSuccess()) {
                News news = gson.fromJson(result.getContent(), News.class);
                // With a null base URL, relative links and resources inside the HTML do not
                // resolve against any server.
                webview.loadDataWithBaseURL(null, news.getN_Content(), "text/html", "UTF-8", null);
            } else {
                Toast.makeText(NewsContentActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
            // The dialog is cancelled on both branches, after the page load has been started.
            dialog.cancel();
        }
    }
}

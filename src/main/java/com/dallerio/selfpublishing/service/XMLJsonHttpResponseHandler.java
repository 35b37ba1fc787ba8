/*
 * Base response handler for the loopj async client that parses the text body as a JSON object and
 * hands it to the subclass's dataUI, optionally showing a progress dialog from onStart until
 * onFinish. Parse errors and HTTP failures are only logged, so dataUI is never called for them.
 * The dialog's title and message are fixed at construction.
 */
package com.dallerio.selfpublishing.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 把应答当作JSON解析后交给 dataUI；showDialog 为 true 时请求期间显示进度框
 */
public abstract class XMLJsonHttpResponseHandler extends TextHttpResponseHandler {

    private Context context;
    private boolean showDialog;
    private String title;
    private String message;
    private ProgressDialog dialog;

    public XMLJsonHttpResponseHandler(Context context, boolean showDialog, String title, String message) {
        this.context = context;
        this.showDialog = showDialog;
        this.title = title;
        this.message = message;
    }

    /**
     * Called only when the body parses as a JSON object; a JSON array or plain text is logged and
     * dropped.
     */
    public abstract void dataUI(JSONObject data);

    @Override
    public void onStart() {
        if (showDialog) {
            // context must be able to host a dialog window, which in Android means an Activity
            // rather than the application context.
            dialog = ProgressDialog.show(context, title, message);
        }
    }

    @Override
    public void onFinish() {
        // Checks null because the dialog exists only when showDialog was true.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            dataUI(new JSONObject(responseString));
        } catch (JSONException e) {
            Log.e("XMLJsonHttpResponse", "not JSON: " + responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.e("XMLJsonHttpResponse", "request failed: " + statusCode, throwable);
    }
}

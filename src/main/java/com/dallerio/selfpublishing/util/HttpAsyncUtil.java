/*
 * Sends GET requests through one shared AsyncHttpClient; the response goes to the given handler
 * rather than being returned.
 */
package com.dallerio.selfpublishing.util;

import com.dallerio.selfpublishing.service.XMLJsonHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 异步HTTP请求
 */
public class HttpAsyncUtil {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, XMLJsonHttpResponseHandler handler) {
        client.get(url, handler);
    }
}

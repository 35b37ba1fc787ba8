/*
 * Sends a SOAP 1.1 call over a plain HttpURLConnection and returns the text of the element named
 * after the method plus Result, or null on any failure. soapGetResponseData builds the envelope by
 * hand, escaping each non-null parameter value with escape, posts it to Constants.SERVER plus the
 * service path, and scans the reply with a pull parser. The single instance keeps no per-call
 * state, so one object serves every caller.
 */
package com.dallerio.selfpublishing.service;

import android.util.Log;
import android.util.Xml;

import com.dallerio.selfpublishing.util.Constants;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * SOAP 1.1 请求：返回 &lt;方法名Result&gt; 的文本（JSON），失败时返回 null
 */
public class SoapObjectRequestService {

    /**
     * Used both as the method element's default namespace and as the SOAPAction prefix, so the two
     * always agree.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String URL_PATH = "/Service.asmx";
    private static SoapObjectRequestService instance;

    private SoapObjectRequestService() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized SoapObjectRequestService getInstance() {
        if (instance == null) {
            instance = new SoapObjectRequestService();
        }
        return instance;
    }

    /**
     * Example: method GetAddressList with {userid=42} posts a GetAddressList element holding
     * userid 42 and returns the text inside GetAddressListResult. A null params map sends an empty
     * method element, and map iteration order sets the order of the parameter elements.
     */
    public String soapGetResponseData(String method, Map<String, Object> params) {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><")
                .append(method).append(" xmlns=\"").append(NAMESPACE).append("\">");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are dropped entirely rather than sent as empty elements.
                if (entry.getValue() != null) {
                    // Keys go in unescaped, so they must already be valid XML element names; only
                    // values pass through escape.
                    body.append('<').append(entry.getKey()).append('>').append(escape(String.valueOf(entry.getValue())))
                            .append("</").append(entry.getKey()).append('>');
                }
            }
        }
        body.append("</").append(method).append("></soap:Body></soap:Envelope>");
        HttpURLConnection connection = null;
        try {
            // Connect timeout is 10 s and read timeout 30 s; a timeout throws, lands in the catch
            // and gives null.
            connection = (HttpURLConnection) new URL(Constants.SERVER + URL_PATH).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAP 1.1 carries the action as a quoted URI, here the namespace followed directly by
            // the method name.
            connection.setRequestProperty("SOAPAction", "\"" + NAMESPACE + method + "\"");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any non-200 status, including a SOAP fault, yields null without reading the body;
            // the outer finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                XmlPullParser parser = Xml.newPullParser();
                // With namespace processing on, getName returns the local name, so the Result
                // element matches whatever prefix the reply uses.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, "UTF-8");
                // The first start tag named method plus Result wins; nextText returns its text
                // content, and if that element holds child tags nextText throws into the catch.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && parser.getName().equals(method + "Result")) {
                        return parser.nextText();
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e("SoapObjectRequest", method + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Also reached when the reply ends without the Result element.
        return null;
    }

    /**
     * Replaces & first so the entities added by the later replaces are not escaped twice; for
     * example a<b&c becomes a&lt;b&amp;c.
     */
    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}

/*
 * Read-only holder of six string parameters filled by Gson, with timestamp kept as a string rather
 * than a number, so the values can be passed on exactly as received.
 */
package com.dallerio.selfpublishing.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付签名参数
 */
public class WeChatSign {

    private String appid;
    private String partnerid;
    /**
     * Gson maps the JSON key package, which is a Java keyword and cannot be a field name, onto
     * packageX; without this annotation the field would stay null.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

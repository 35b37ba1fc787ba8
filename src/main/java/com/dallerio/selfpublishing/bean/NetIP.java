/*
 * Wraps a single ip string, readable only through its getter.
 */
package com.dallerio.selfpublishing.bean;

/**
 * IP查询结果
 */
public class NetIP {

    private String ip;

    public String getIp() {
        return ip;
    }
}

/*
 * Read-only holder of an ID, title and content string, each null unless filled by reflection,
 * since the class has no setters.
 */
package com.dallerio.selfpublishing.bean;

/**
 * 出版常识
 */
public class PublishCommon {

    private String ID;
    private String Title;
    private String Content;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}

/*
 * Read-only holder of a title, content text and picture path; with no setters or constructor
 * arguments, the fields stay null unless filled by reflection.
 */
package com.dallerio.selfpublishing.bean;

/**
 * 众筹详情介绍段落
 */
public class CrowFInfoIntroduce {

    private String Title;
    private String Content;
    private String PicPath;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getPicPath() {
        return PicPath;
    }
}

/*
 * Read-only holder of HeadSculpture, Name and Introduction strings; nothing in the class sets
 * them, so they stay null unless filled by reflection.
 */
package com.dallerio.selfpublishing.bean;

/**
 * 出版优秀作者
 */
public class PublishAuthor {

    private String HeadSculpture;
    private String Name;
    private String Introduction;

    public String getHeadSculpture() {
        return HeadSculpture;
    }

    public String getName() {
        return Name;
    }

    public String getIntroduction() {
        return Introduction;
    }
}

/*
 * Read-only entry with ID, Title and CoverPath strings and VoteCount and Flag ints; Flag's values
 * are not interpreted here, and nothing in the class changes any field.
 */
package com.dallerio.selfpublishing.bean;

/**
 * 投票作品
 */
public class Vote {

    private String ID;
    private String Title;
    private String CoverPath;
    private int VoteCount;
    private int Flag;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getCoverPath() {
        return CoverPath;
    }

    public int getVoteCount() {
        return VoteCount;
    }

    public int getFlag() {
        return Flag;
    }
}

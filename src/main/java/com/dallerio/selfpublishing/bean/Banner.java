/*
 * Carries one banner entry as mutable fields: an image path and link, display texts, a sort
 * number, a status and last-edit values. It has no logic beyond one getter and one setter per
 * field, so any ordering by SortNum or filtering by Status happens in whatever code holds a list
 * of these.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

public class Banner implements Serializable {
    /**
     * The underscore in Adv_Type carries into the accessor names, and bean introspection reports
     * the property as adv_Type.
     */
    private int Adv_Type;
    private String AltName;
    private String CreateDate;
    private String ID;
    private int IsNofollow;
    private String LastEditDate;
    private String LastEditUserID;
    private String Name;
    /**
     * PicPath and PicUrl are two separate Strings; neither setter derives or checks the other.
     */
    private String PicPath;
    private String PicRemark;
    private String PicUrl;
    private String Remarks;
    /**
     * SortNum and Status read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int SortNum;
    private int Status;

    public String getID() {
        return this.ID;
    }

    /**
     * Each setter parameter here has the same name as its field, so the this. qualifier is
     * required for the value to land in the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPicPath() {
        return this.PicPath;
    }

    public void setPicPath(String PicPath) {
        this.PicPath = PicPath;
    }

    public String getPicRemark() {
        return this.PicRemark;
    }

    public void setPicRemark(String PicRemark) {
        this.PicRemark = PicRemark;
    }

    public String getPicUrl() {
        return this.PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getLastEditUserID() {
        return this.LastEditUserID;
    }

    public void setLastEditUserID(String LastEditUserID) {
        this.LastEditUserID = LastEditUserID;
    }

    public int getAdv_Type() {
        return this.Adv_Type;
    }

    public void setAdv_Type(int Adv_Type) {
        this.Adv_Type = Adv_Type;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getRemarks() {
        return this.Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getLastEditDate() {
        return this.LastEditDate;
    }

    public void setLastEditDate(String LastEditDate) {
        this.LastEditDate = LastEditDate;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAltName() {
        return this.AltName;
    }

    public void setAltName(String AltName) {
        this.AltName = AltName;
    }

    public int getIsNofollow() {
        return this.IsNofollow;
    }

    public void setIsNofollow(int IsNofollow) {
        this.IsNofollow = IsNofollow;
    }

    public int getSortNum() {
        return this.SortNum;
    }

    public void setSortNum(int SortNum) {
        this.SortNum = SortNum;
    }
}

/*
 * Holds one project's detail data as mutable fields: cover, title, owner, introduction, money
 * figures, cycle, progress text, status codes and counters. Each field has one getter and one
 * setter, and no field is computed from another. Progress is not derived from TotalPrice or
 * Capital, and ProjectStatusDes is not derived from ProjectStatus, so callers must set each one.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

public class CrowdDetailInfo implements Serializable {
    private int AuditStatus;
    /**
     * Capital is an int while TotalPrice and Progress are Strings, so any arithmetic across them
     * needs parsing first, and this class does none.
     */
    private int Capital;
    private int Collection;
    private String Cover;
    /**
     * Cycle is a plain int and LastDateCount a String; no date calculation links them here.
     */
    private int Cycle;
    private String ID;
    private String Introduction;
    private int IsPlatform;
    private String LastDateCount;
    private int LikeNum;
    private String Progress;
    /**
     * ProjectStatus, Status and AuditStatus are three separate int codes that default to 0, and
     * setting one never changes another.
     */
    private int ProjectStatus;
    private String ProjectStatusDes;
    private int Status;
    private int SupportPeople;
    private String Title;
    private String TotalPrice;
    /**
     * The user ID accessors here are named getUserId and setUserId, not getUserID as in the other
     * beans, so a shared lookup by name will not match.
     */
    private String UserId;
    private String UserName;

    public String getID() {
        return this.ID;
    }

    /**
     * The setter parameters share the field names, so the this. qualifier is what stores the
     * value; dropping it would leave the field unset.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCover() {
        return this.Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getIntroduction() {
        return this.Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public int getCapital() {
        return this.Capital;
    }

    public void setCapital(int Capital) {
        this.Capital = Capital;
    }

    public int getIsPlatform() {
        return this.IsPlatform;
    }

    public void setIsPlatform(int IsPlatform) {
        this.IsPlatform = IsPlatform;
    }

    public int getProjectStatus() {
        return this.ProjectStatus;
    }

    public void setProjectStatus(int ProjectStatus) {
        this.ProjectStatus = ProjectStatus;
    }

    public String getAuditDate() {
        return this.AuditDate;
    }

    public void setAuditDate(String AuditDate) {
        this.AuditDate = AuditDate;
    }

    /**
     * AuditDate is declared among the methods, but its position has no effect: it exists with a
     * null default before any accessor runs, and serialization treats it like the fields declared
     * above.
     */
    private String AuditDate;

    public int getCycle() {
        return this.Cycle;
    }

    public void setCycle(int Cycle) {
        this.Cycle = Cycle;
    }

    public String getTotalPrice() {
        return this.TotalPrice;
    }

    public void setTotalPrice(String TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public String getProgress() {
        return this.Progress;
    }

    public void setProgress(String Progress) {
        this.Progress = Progress;
    }

    public String getLastDateCount() {
        return this.LastDateCount;
    }

    public void setLastDateCount(String LastDateCount) {
        this.LastDateCount = LastDateCount;
    }

    public int getSupportPeople() {
        return this.SupportPeople;
    }

    public void setSupportPeople(int SupportPeople) {
        this.SupportPeople = SupportPeople;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getAuditStatus() {
        return this.AuditStatus;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public int getCollection() {
        return this.Collection;
    }

    public void setCollection(int Collection) {
        this.Collection = Collection;
    }

    public int getLikeNum() {
        return this.LikeNum;
    }

    public void setLikeNum(int LikeNum) {
        this.LikeNum = LikeNum;
    }

    public String getProjectStatusDes() {
        return this.ProjectStatusDes;
    }

    public void setProjectStatusDes(String ProjectStatusDes) {
        this.ProjectStatusDes = ProjectStatusDes;
    }
}

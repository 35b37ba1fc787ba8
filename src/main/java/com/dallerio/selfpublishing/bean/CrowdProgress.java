/*
 * Holds one progress entry as mutable fields: ID and ProgressID, the progress text, date and
 * picture path, and three int status codes. Each field has a plain getter and setter with no
 * checks.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

public class CrowdProgress implements Serializable {
    private int AuditStatus;
    /**
     * ID and ProgressID are separate Strings; neither setter fills or checks the other.
     */
    private String ID;
    private String PicPath;
    private String ProgressContent;
    /**
     * ProgressDate is stored as a String and never parsed, so any ordering by it depends on its
     * text format.
     */
    private String ProgressDate;
    private String ProgressID;
    private int ProjectStatus;
    private int Status;

    public String getID() {
        return this.ID;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is needed for the field to receive
     * the value.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public int getProjectStatus() {
        return this.ProjectStatus;
    }

    public void setProjectStatus(int ProjectStatus) {
        this.ProjectStatus = ProjectStatus;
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

    public String getProgressID() {
        return this.ProgressID;
    }

    public void setProgressID(String ProgressID) {
        this.ProgressID = ProgressID;
    }

    public String getProgressContent() {
        return this.ProgressContent;
    }

    public void setProgressContent(String ProgressContent) {
        this.ProgressContent = ProgressContent;
    }

    public String getProgressDate() {
        return this.ProgressDate;
    }

    public void setProgressDate(String ProgressDate) {
        this.ProgressDate = ProgressDate;
    }

    public String getPicPath() {
        return this.PicPath;
    }

    public void setPicPath(String PicPath) {
        this.PicPath = PicPath;
    }
}

/*
 * Holds one comment as mutable fields: its author, text, target, type and audit data, plus fields
 * for the comment or user it answers. Each field has one plain getter and setter, and nothing
 * links related values, so a user's name and avatar are only as current as the caller sets them.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

public class Comment implements Serializable {
    /**
     * The Answer-prefixed fields are set independently of the User-prefixed ones; filling
     * AnswerUserID does not fill AnswerName or AnswerAvator.
     */
    private String AnswerAvator;
    private String AnswerCmtID;
    /**
     * AnswerCount is a stored int, not counted from any list held here, so it changes only through
     * setAnswerCount.
     */
    private int AnswerCount;
    private String AnswerName;
    private String AnswerUserID;
    private String AuditDate;
    /**
     * AuditStatus is a String here while the same-named field in Action and CrowdDetailInfo is an
     * int, so values moved between these beans need converting, and String comparison needs
     * equals.
     */
    private String AuditStatus;
    private String AuditUserID;
    private int CmtType;
    private String Content;
    private String CreateDate;
    private String ID;
    /**
     * The int fields CmtType, IsDel and SourceType read 0 until set, so a 0 cannot be told apart
     * from a missing value.
     */
    private int IsDel;
    private String RelativeID;
    private String Remark;
    private int SourceType;
    private String UserAvator;
    private String UserID;
    private String UserName;

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return this.UserID;
    }

    /**
     * Apart from setID, the setters take lowerCamel parameters, so field and parameter differ only
     * by case; the this. qualifier is not required there but keeps the target clear.
     */
    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getContent() {
        return this.Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getRelativeID() {
        return this.RelativeID;
    }

    public void setRelativeID(String relativeID) {
        this.RelativeID = relativeID;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String createDate) {
        this.CreateDate = createDate;
    }

    public int getCmtType() {
        return this.CmtType;
    }

    public void setCmtType(int cmtType) {
        this.CmtType = cmtType;
    }

    public String getAnswerCmtID() {
        return this.AnswerCmtID;
    }

    public void setAnswerCmtID(String answerCmtID) {
        this.AnswerCmtID = answerCmtID;
    }

    public String getAnswerUserID() {
        return this.AnswerUserID;
    }

    public void setAnswerUserID(String answerUserID) {
        this.AnswerUserID = answerUserID;
    }

    public int getAnswerCount() {
        return this.AnswerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.AnswerCount = answerCount;
    }

    public String getAuditStatus() {
        return this.AuditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.AuditStatus = auditStatus;
    }

    public String getAuditDate() {
        return this.AuditDate;
    }

    public void setAuditDate(String auditDate) {
        this.AuditDate = auditDate;
    }

    public String getAuditUserID() {
        return this.AuditUserID;
    }

    public void setAuditUserID(String auditUserID) {
        this.AuditUserID = auditUserID;
    }

    public int getSourceType() {
        return this.SourceType;
    }

    public void setSourceType(int sourceType) {
        this.SourceType = sourceType;
    }

    public int getIsDel() {
        return this.IsDel;
    }

    public void setIsDel(int isDel) {
        this.IsDel = isDel;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getUserAvator() {
        return this.UserAvator;
    }

    public void setUserAvator(String userAvator) {
        this.UserAvator = userAvator;
    }

    public String getAnswerName() {
        return this.AnswerName;
    }

    public void setAnswerName(String answerName) {
        this.AnswerName = answerName;
    }

    public String getAnswerAvator() {
        return this.AnswerAvator;
    }

    public void setAnswerAvator(String answerAvator) {
        this.AnswerAvator = answerAvator;
    }
}

/*
 * Holds one activity record as plain mutable fields: identity and owner, schedule, location, audit
 * outcome, counters and display text. Callers fill it through the setters and read it back through
 * the getters. Each getter returns one field and each setter writes one field, so nothing is
 * validated, derived or kept consistent between fields. Dates are kept as raw Strings and never
 * parsed here, so their format is whatever the caller stores. The class is Serializable with no
 * declared serialVersionUID, so Java computes one from the class shape; adding, removing or
 * retyping a field makes older serialized copies fail to load with InvalidClassException.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

public class Action implements Serializable {
    /**
     * Field names start with a capital letter, but JavaBeans introspection takes property names
     * from the accessors: getActivityID gives the property activityID, while getID keeps ID
     * because its first two letters are both capitals.
     */
    private String ActivityID;
    /**
     * The int fields start at 0 and the String fields at null until set, so a 0 state or count
     * cannot be told apart from one that was never filled in.
     */
    private int ActivityState;
    private String ActivityType;
    private String ActivityTypeName;
    private String Address;
    private String Area;
    private String AreaCode;
    private String AuditDate;
    private String AuditName;
    /**
     * AuditStatus is an int and AuditStatusName is a separate String; setting one does not update
     * the other, so both must be set together to stay in agreement.
     */
    private int AuditStatus;
    private String AuditStatusName;
    private String AuditUserID;
    private int CollectionCount;
    private String CollectionDate;
    private int CommentCount;
    private String CoverPath;
    private String CreateDate;
    /**
     * DetailsInfos and DetailsInfosMobile are independent values, and neither setter touches the
     * other.
     */
    private String DetailsInfos;
    private String DetailsInfosMobile;
    private String EndDate;
    private int EnrollCount;
    /**
     * ID, ActivityID and RelativeID are three separate String fields, and no link between them is
     * enforced here.
     */
    private String ID;
    private int IfRecommend;
    private String Initiator;
    private int IsDel;
    private int IsHot;
    private String Name;
    private int PassCount;
    private String RelativeID;
    private String Remark;
    private String Review;
    private int SkimCount;
    private String StartDate;
    private int SupportCount;
    private String Title;
    private String TypeName;
    private String UserID;

    /**
     * getIsHot and setIsHot form a bean property named isHot of type int; because it is not
     * boolean, the is-prefix form does not apply and the get prefix is required.
     */
    public int getIsHot() {
        return IsHot;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setIsHot(int IsHot) {
        this.IsHot = IsHot;
    }

    public String getAuditName() {
        return AuditName;
    }

    public void setAuditName(String AuditName) {
        this.AuditName = AuditName;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getActivityType() {
        return this.ActivityType;
    }

    public void setActivityType(String ActivityType) {
        this.ActivityType = ActivityType;
    }

    public String getCoverPath() {
        return this.CoverPath;
    }

    public void setCoverPath(String CoverPath) {
        this.CoverPath = CoverPath;
    }

    public String getInitiator() {
        return this.Initiator;
    }

    public void setInitiator(String Initiator) {
        this.Initiator = Initiator;
    }

    public String getUserID() {
        return this.UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getStartDate() {
        return this.StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return this.EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public int getIsDel() {
        return this.IsDel;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getDetailsInfos() {
        return this.DetailsInfos;
    }

    public void setDetailsInfos(String DetailsInfos) {
        this.DetailsInfos = DetailsInfos;
    }

    public String getDetailsInfosMobile() {
        return this.DetailsInfosMobile;
    }

    public void setDetailsInfosMobile(String DetailsInfosMobile) {
        this.DetailsInfosMobile = DetailsInfosMobile;
    }

    public String getReview() {
        return this.Review;
    }

    public void setReview(String Review) {
        this.Review = Review;
    }

    public String getAreaCode() {
        return this.AreaCode;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public String getArea() {
        return this.Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAuditUserID() {
        return this.AuditUserID;
    }

    public void setAuditUserID(String AuditUserID) {
        this.AuditUserID = AuditUserID;
    }

    public String getAuditDate() {
        return this.AuditDate;
    }

    public void setAuditDate(String AuditDate) {
        this.AuditDate = AuditDate;
    }

    public int getAuditStatus() {
        return this.AuditStatus;
    }

    public void setAuditStatus(int AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * The counters are plain ints set from outside; nothing here increments them or guards against
     * negative values or overflow.
     */
    public int getCollectionCount() {
        return this.CollectionCount;
    }

    public void setCollectionCount(int CollectionCount) {
        this.CollectionCount = CollectionCount;
    }

    public int getSupportCount() {
        return this.SupportCount;
    }

    public void setSupportCount(int SupportCount) {
        this.SupportCount = SupportCount;
    }

    public int getCommentCount() {
        return this.CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public int getEnrollCount() {
        return this.EnrollCount;
    }

    public void setEnrollCount(int EnrollCount) {
        this.EnrollCount = EnrollCount;
    }

    public int getSkimCount() {
        return this.SkimCount;
    }

    public void setSkimCount(int SkimCount) {
        this.SkimCount = SkimCount;
    }

    public int getPassCount() {
        return this.PassCount;
    }

    public void setPassCount(int PassCount) {
        this.PassCount = PassCount;
    }

    public String getTypeName() {
        return this.TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public int getIfRecommend() {
        return this.IfRecommend;
    }

    public void setIfRecommend(int IfRecommend) {
        this.IfRecommend = IfRecommend;
    }

    public String getTitle() {
        return this.Title;
    }

    /**
     * From here on the setters take lowerCamel parameters, so field and parameter differ by case
     * and the this. qualifier is no longer needed to tell them apart, though it is still written.
     */
    public void setTitle(String title) {
        this.Title = title;
    }

    public String getActivityTypeName() {
        return this.ActivityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.ActivityTypeName = activityTypeName;
    }

    public String getCollectionDate() {
        return this.CollectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        this.CollectionDate = collectionDate;
    }

    public String getRelativeID() {
        return this.RelativeID;
    }

    public void setRelativeID(String relativeID) {
        this.RelativeID = relativeID;
    }

    public String getAuditStatusName() {
        return this.AuditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.AuditStatusName = auditStatusName;
    }

    public int getActivityState() {
        return this.ActivityState;
    }

    public void setActivityState(int activityState) {
        this.ActivityState = activityState;
    }

    public String getActivityID() {
        return this.ActivityID;
    }

    public void setActivityID(String activityID) {
        this.ActivityID = activityID;
    }
}

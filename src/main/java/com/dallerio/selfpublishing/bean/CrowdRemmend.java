/*
 * Holds one crowdfunding project row for display: identity, owner, timing, status, funding target
 * and progress, cover, text and lookup names. It has no logic. Each private field is read and
 * written only through its getter and setter, and the class keeps no rule linking one field to
 * another. Unset int fields read as 0 and unset String fields as null, so callers cannot tell an
 * unset status or amount from a real zero.
 */
package com.dallerio.selfpublishing.bean;

/**
 * Field names start with a capital, but bean tools take property names from the accessor names.
 * getTitle gives the property title, while getID keeps ID because its first two letters are both
 * capitals.
 */
public class CrowdRemmend {
   private String  ID;
   private String Title;
   private String UserID;
   private  String UserName;
    /**
     * The int count has no bound enforced, so the setter stores zero or negative values as given.
     */
    private  int Cycle;//天数
    /**
     * Dates are plain strings with no parsing or format check. Ordering them as text matches time
     * order only when every value uses the same zero-padded layout.
     */
    private  String CreateDate;
    private  String AuditDate;
    /**
     * Kept apart from ProjectStatusName; neither setter updates the other, so whoever fills the
     * object must set both so they match.
     */
    private int  ProjectStatus;//项目状态当前进度标志,2进行中,3完成,4失败
    private int Sort;//排序   例如,1,2,3,4
    private  String LocationID;//城市编号
    private int Type;//自出品,7整理
    private String RecomID;
    /**
     * Stored as an int, while Progress is a String. Any arithmetic combining them must parse
     * Progress first, and the class computes neither value from the other.
     */
    private int TotalPrice;//筹款最少目标金额
    private String Progress;//当前进度百分比
    /**
     * Defaults to 0 when never set, which reads the same as a project with no supporters.
     */
    private int Number;//支持人数
    private String Cover;
    private String Introduction;//介绍
    private String RealName;
    private int Capital;
    private String CollectionDate;
    private String RelativeID;//ID
    private String CrowdName;
    private String ProjectStatusName;
    private String CrowdID;
    private String OrderStatusName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getCycle() {
        return Cycle;
    }

    public void setCycle(int cycle) {
        Cycle = cycle;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public int getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        ProjectStatus = projectStatus;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getRecomID() {
        return RecomID;
    }

    public void setRecomID(String recomID) {
        RecomID = recomID;
    }

    public int getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public int getCapital() {
        return Capital;
    }

    public void setCapital(int capital) {
        Capital = capital;
    }

    public String getCollectionDate() {
        return CollectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        CollectionDate = collectionDate;
    }

    public String getRelativeID() {
        return RelativeID;
    }

    public void setRelativeID(String relativeID) {
        RelativeID = relativeID;
    }

    public String getCrowdName() {
        return CrowdName;
    }

    public void setCrowdName(String crowdName) {
        CrowdName = crowdName;
    }

    public String getProjectStatusName() {
        return ProjectStatusName;
    }

    public void setProjectStatusName(String projectStatusName) {
        ProjectStatusName = projectStatusName;
    }

    public String getCrowdID() {
        return CrowdID;
    }

    public void setCrowdID(String crowdID) {
        CrowdID = crowdID;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }
}

/*
 * Holds one entry of a project's support record list: the supporter, the reward, the quantity, the
 * amount paid, and the order, audit and project status codes. It is a Serializable bean with no
 * logic, and values pass through the setters unchanged.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes previously serialized entries fail to deserialize with
 * InvalidClassException.
 */
public class CrowdSupportRecord implements Serializable {
    /*
     * 支持记录列表
     */

    private  String ID;
    private   int Status;//状态:0,1,2,3
    private   int AuditStatus;//审核状态:0未审核,　1待审核,　2审核通过，　3审核不通过，　5终止
    private  int ProjectStatus;//项目状态
    private  String CreateDate;//时间
    private  String OrderCode;
    private  String RewardsID;//奖励ID
    private   int Number;//数量
    /**
     * SupportID and RewardsID link this entry to other records by value only; nothing here checks
     * that those records exist.
     */
    private  String SupportID;//支持ID
    private  int Capital;//支付金额
    private  String RealName;//支持人
    /**
     * An unset value reads as 0, the same as an explicit 0, so an entry whose flag was never
     * filled in cannot be told apart from one set to 0.
     */
    private int  RewardsType;//是筹款人还是相关回报人的标志

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public int getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        ProjectStatus = projectStatus;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getRewardsID() {
        return RewardsID;
    }

    public void setRewardsID(String rewardsID) {
        RewardsID = rewardsID;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getSupportID() {
        return SupportID;
    }

    public void setSupportID(String supportID) {
        SupportID = supportID;
    }

    public int getCapital() {
        return Capital;
    }

    public void setCapital(int capital) {
        Capital = capital;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public int getRewardsType() {
        return RewardsType;
    }

    public void setRewardsType(int rewardsType) {
        RewardsType = rewardsType;
    }
}

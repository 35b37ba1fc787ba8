/*
 * Holds one support record of a crowdfunding project: amount, chosen reward, audit, order and
 * project status codes, and counts. It is a plain Serializable bean with no logic. Its setters
 * store any int without checking it against the code lists noted beside the fields.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

public class CrowdSupport implements Serializable{



    /**
     * 支持记录表
     */
    private static final long serialVersionUID = -7060210544600464481L;
    private  String ID;
    private   int AuditStatus;//审核状态:0未审核,　1待审核,　2审核通过，　3审核不通过，　5终止
    private   int Status;//订单状态:0,1,2,3
    private   int ProjectStatus;//项目状态,2进行中,3完成,4失败
    /**
     * Held as an int, so only whole amounts fit.
     */
    private   int Capital;//支持金额
    private  String CreateDate;
    /**
     * RewardID, RewardsTitle and Rewards are set independently, and nothing here makes the title
     * or text follow the ID.
     */
    private  String RewardID;//奖励ID
    private  String RewardsTitle;
    private int Number;//紧筹详情
    private String Rewards;
    private int SupportCount;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        ProjectStatus = projectStatus;
    }

    public int getCapital() {
        return Capital;
    }

    public void setCapital(int capital) {
        Capital = capital;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRewardID() {
        return RewardID;
    }

    public void setRewardID(String rewardID) {
        RewardID = rewardID;
    }

    public String getRewardsTitle() {
        return RewardsTitle;
    }

    public void setRewardsTitle(String rewardsTitle) {
        RewardsTitle = rewardsTitle;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getRewards() {
        return Rewards;
    }

    public void setRewards(String rewards) {
        Rewards = rewards;
    }

    public int getSupportCount() {
        return SupportCount;
    }

    public void setSupportCount(int supportCount) {
        SupportCount = supportCount;
    }




}

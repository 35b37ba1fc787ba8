/*
 * Holds one trial-reading record with its report as mutable properties, each setter storing its
 * argument unchanged and each getter returning it. The record has two review stages: one for the
 * application (AuditStatus, AuditUser, AuditDate) and one for the report (ReportStatus,
 * ReportAuditUser, ReportAuditDate). Each stage is a separate set of fields that the class never
 * updates together. Dates are plain Strings that are never parsed, so their format is whatever the
 * caller supplies.
 */
package com.dallerio.selfpublishing.bean;

public class TryReadReport {
	private String ID;//试读人
	private String UserID;//创建人主键
	private String ActivityID;//活动主键
	private String ActivityName;//活动名称
	private int ActivityState; //活动状态
	private String CreateDate;//提交日期
	private String RealName;//试读人名
	/**
	 * Mobile, AreaCode, Area and Address are unvalidated Strings; Area and AreaCode are set
	 * separately, and nothing keeps them in step.
	 */
	private String Mobile; //手机号
	private String AreaCode;  //地区代码
	private String Area;//地区
	private String Address;//详细地址
	/**
	 * A fresh instance reads 0 here, outside the listed codes 1 to 3, so 0 can only come from the
	 * default or from an explicit setAuditStatus(0), not from a listed review outcome.
	 */
	private int AuditStatus;//审核状态  1-不通过 2-通过  3待审
	private String AuditUser;//审核人
	private String AuditDate; //审核日期
	private String Report;  //试读报告
	private String ReportDate;//报告日期
	/**
	 * Also defaults to 0, outside its listed codes. It is independent of AuditStatus, so a report
	 * can hold any status whatever the application status is.
	 */
	private int ReportStatus; // 报告审核状态：1-不通过 2-通过  3待审
	private String ReportAuditUser ; //报告审核人
	private String ReportAuditDate; //报告审核日期
	private String Remark;//备注
	
	/**
	 * TypeName, UserName and Avator are extra display fields set apart from UserID, and they keep
	 * their values if UserID changes.
	 */
	private String TypeName;
	private String UserName;
	
	
	private String Avator;

	public String getAvator() {
		return Avator;
	}

	public void setAvator(String avator) {
		Avator = avator;
	}

	public int getActivityState() {
		return ActivityState;
	}

	public void setActivityState(int activityState) {
		ActivityState = activityState;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getActivityID() {
		return ActivityID;
	}

	public void setActivityID(String activityID) {
		ActivityID = activityID;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public int getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}

	public String getAuditUser() {
		return AuditUser;
	}

	public void setAuditUser(String auditUser) {
		AuditUser = auditUser;
	}

	public String getAuditDate() {
		return AuditDate;
	}

	public void setAuditDate(String auditDate) {
		AuditDate = auditDate;
	}

	public String getReport() {
		return Report;
	}

	public void setReport(String report) {
		Report = report;
	}

	public String getReportDate() {
		return ReportDate;
	}

	public void setReportDate(String reportDate) {
		ReportDate = reportDate;
	}

	public int getReportStatus() {
		return ReportStatus;
	}

	public void setReportStatus(int reportStatus) {
		ReportStatus = reportStatus;
	}

	public String getReportAuditUser() {
		return ReportAuditUser;
	}

	public void setReportAuditUser(String reportAuditUser) {
		ReportAuditUser = reportAuditUser;
	}

	public String getReportAuditDate() {
		return ReportAuditDate;
	}

	public void setReportAuditDate(String reportAuditDate) {
		ReportAuditDate = reportAuditDate;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
	
	
}

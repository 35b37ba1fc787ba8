/*
 * Holds one wallet entry as mutable properties, pairing raw codes with display text: Status with
 * StatusName, ValidStatus with ValidStatusName, IsReCommend with IsReCommendstatus, and ValidDate
 * with ToValiddateShort. Each pair is set through separate setters, and nothing here derives one
 * from the other, so whoever changes a code must also set its text.
 */
package com.dallerio.selfpublishing.bean;

public class WalletInfo {

	private String ID;
	private String Name; 
	private String Email; 
	private String CreateDate;
	private String ValidDate;
	private int Type;
	private int Status;
	/**
	 * Defaults to 0 on a fresh instance. No method compares ValidDate with the clock, so this flag
	 * changes only through setValidStatus.
	 */
	private int ValidStatus;//是否过期
	private String ToDateShort; //有效时间-显示
	private String ToValiddateShort;
	private String ValidStatusName;
	private String StatusName;
	
	/**
	 * Stays 0 until set, while IsReCommendstatus starts null, so a fresh entry has a code but no
	 * text.
	 */
	private int IsReCommend;
	private String IsReCommendstatus;
	
	//分享列表
	private String RealName;
	
	//分享邀请
	private String ExpandID;
	/**
	 * Amount is a String, so sums or comparisons need parsing first; a null or non-numeric value
	 * is stored as given.
	 */
	private String Amount;
	/**
	 * Coupons is a single String, not a list.
	 */
	private String Coupons;// 优惠券
	private String Avator;
	
	
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public int getIsReCommend() {
		return IsReCommend;
	}
	public void setIsReCommend(int isReCommend) {
		IsReCommend = isReCommend;
	}
	public String getValidDate() {
		return ValidDate;
	}
	public void setValidDate(String validDate) {
		ValidDate = validDate;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public int getValidStatus() {
		return ValidStatus;
	}
	public void setValidStatus(int validStatus) {
		ValidStatus = validStatus;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getToDateShort() {
		return ToDateShort;
	}
	public void setToDateShort(String toDateShort) {
		ToDateShort = toDateShort;
	}
	public String getToValiddateShort() {
		return ToValiddateShort;
	}
	public void setToValiddateShort(String toValiddateShort) {
		ToValiddateShort = toValiddateShort;
	}
	public String getValidStatusName() {
		return ValidStatusName;
	}
	public void setValidStatusName(String validStatusName) {
		ValidStatusName = validStatusName;
	}
	public String getStatusName() {
		return StatusName;
	}
	public void setStatusName(String statusName) {
		StatusName = statusName;
	}
	public String getIsReCommendstatus() {
		return IsReCommendstatus;
	}
	public void setIsReCommendstatus(String isReCommendstatus) {
		IsReCommendstatus = isReCommendstatus;
	}
	public String getExpandID() {
		return ExpandID;
	}
	public void setExpandID(String expandID) {
		ExpandID = expandID;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getCoupons() {
		return Coupons;
	}
	public void setCoupons(String coupons) {
		Coupons = coupons;
	}
	public String getAvator() {
		return Avator;
	}
	public void setAvator(String avator) {
		Avator = avator;
	}
	
	
	
	
}

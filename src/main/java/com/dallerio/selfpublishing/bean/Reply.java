/*
 * Holds one reply record as plain mutable properties: each setter stores its argument unchanged
 * and each getter returns the stored value, with no validation, defaults or derived fields. String
 * fields start null and int fields start 0 until set, so a fresh instance reads CmtType,
 * AnswerCount, SourceType and IsDel as 0.
 */
package com.dallerio.selfpublishing.bean;

//评论回复
public class Reply {
	private String ID;         //主键
	private String UserID;     //评论用户
	private String Content;	    //评论内容
	private String RelativeID;	   //评论id
	private String CreateDate;	    //评论时间
	private int    CmtType;	    //评论类型
	private String AnswerCmtID;	    //回复评论主键
	private String AnswerUserID;	    //回复评论用户id
	private int    AnswerCount;	    //回复条数
	/**
	 * Unlike the int status fields around it, this status is a String, so comparisons need equals
	 * rather than ==, and an unset value is null rather than 0.
	 */
	private String AuditStatus;            //审核是否通过
	private String AuditDate;	    //审核时间
	private String AuditUserID;	    //审核用户
	private int    SourceType;	    //评论渠道
	private int    IsDel;	    //是否删除
	private String Remark;
	
	
	/**
	 * The commenting user's name and avatar are kept apart from UserID, and nothing in this class
	 * ties them together, so changing UserID leaves these two as they were.
	 */
	private String UserName;
	private String UserAvator;
	
	/**
	 * The replied-to user follows the same pattern: AnswerName and AnswerAvator are independent of
	 * AnswerUserID and keep their values when it changes.
	 */
	private String AnswerName;
	private String AnswerAvator;
	
	
	

	public String getID() {
		return ID;
	}

	/**
	 * The parameter is named iD, and the assignment reaches the field because the two names differ
	 * in case.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getRelativeID() {
		return RelativeID;
	}

	public void setRelativeID(String relativeID) {
		RelativeID = relativeID;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getCmtType() {
		return CmtType;
	}

	public void setCmtType(int cmtType) {
		CmtType = cmtType;
	}

	public String getAnswerCmtID() {
		return AnswerCmtID;
	}

	public void setAnswerCmtID(String answerCmtID) {
		AnswerCmtID = answerCmtID;
	}

	public String getAnswerUserID() {
		return AnswerUserID;
	}

	public void setAnswerUserID(String answerUserID) {
		AnswerUserID = answerUserID;
	}

	public int getAnswerCount() {
		return AnswerCount;
	}

	public void setAnswerCount(int answerCount) {
		AnswerCount = answerCount;
	}

	public String getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		AuditStatus = auditStatus;
	}

	public String getAuditDate() {
		return AuditDate;
	}

	public void setAuditDate(String auditDate) {
		AuditDate = auditDate;
	}

	public String getAuditUserID() {
		return AuditUserID;
	}

	public void setAuditUserID(String auditUserID) {
		AuditUserID = auditUserID;
	}

	public int getSourceType() {
		return SourceType;
	}

	public void setSourceType(int sourceType) {
		SourceType = sourceType;
	}

	public int getIsDel() {
		return IsDel;
	}

	public void setIsDel(int isDel) {
		IsDel = isDel;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserAvator() {
		return UserAvator;
	}

	public void setUserAvator(String userAvator) {
		UserAvator = userAvator;
	}
	
	

	public String getAnswerName() {
		return AnswerName;
	}

	public void setAnswerName(String answerName) {
		AnswerName = answerName;
	}

	public String getAnswerAvator() {
		return AnswerAvator;
	}

	public void setAnswerAvator(String answerAvator) {
		AnswerAvator = answerAvator;
	}
	
	
	
}

/*
 * Carries one message record as mutable properties; setters store values unchanged and getters
 * return them, with no checks or derived state. The class is Serializable and every field is a
 * String or int, so an instance serializes whole. No serialVersionUID is declared, so the runtime
 * derives one from the class shape, and adding or removing fields stops data written under the
 * older shape from being read back.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

/**
 * 类描述：系统消息Bean
 */
public class SystemMessage implements Serializable{

	private String ID;         //主键
	private String SenderID;     //发送人
	private String RecipientID;    //接收人
	private String UserID;    //操作人
	private String CreateDate;      //创建日期
	/**
	 * Defaults to 0 on a fresh instance, the same value the listed codes give to private messages,
	 * so a missed setter cannot be told apart from that type.
	 */
	private int    MessageType;          //0:私信。1：系统消息 2:粉丝提醒 
	private int    State;
	/**
	 * SenderState/RecipientState and DelSenderStatus/DelRecipientStatus are separate fields with
	 * their own code sets and setters, and nothing here keeps them consistent.
	 */
	private int    SenderState;         //是否删除，0正常，1删除
	private int    RecipientState;         //是否删除，0正常，1删除
	private int    DelSenderStatus;         //发送人是否删除0正常，2删除1标记删除
	private int    DelRecipientStatus;         //接收人是否删除0正常，2删除1标记删除
	private int    ShieldStatus;         //屏蔽状态：1屏蔽，0解除屏蔽
	/**
	 * RealName and Avator are stored apart from SenderID and RecipientID, and the class does not
	 * say which party they describe.
	 */
	private String RealName;
	private String Content;    //消息内容 
	
	private String Avator;
	
	private String MessageID;//屏蔽私信ID
	
	/**
	 * ShieldID and MessageID are separate from ID, and setting one never changes the others.
	 */
	private String ShieldID; //屏蔽id（判断加入屏蔽列表时选择使用）
	
	private String Title;//标题
	
	
	

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSenderID() {
		return SenderID;
	}

	public void setSenderID(String senderID) {
		SenderID = senderID;
	}

	public String getRecipientID() {
		return RecipientID;
	}

	public void setRecipientID(String recipientID) {
		RecipientID = recipientID;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getMessageType() {
		return MessageType;
	}

	public void setMessageType(int messageType) {
		MessageType = messageType;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public int getSenderState() {
		return SenderState;
	}

	public void setSenderState(int senderState) {
		SenderState = senderState;
	}

	public int getRecipientState() {
		return RecipientState;
	}

	public void setRecipientState(int recipientState) {
		RecipientState = recipientState;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getShieldStatus() {
		return ShieldStatus;
	}

	public void setShieldStatus(int shieldStatus) {
		ShieldStatus = shieldStatus;
	}

	public String getAvator() {
		return Avator;
	}

	public void setAvator(String avator) {
		Avator = avator;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public int getDelSenderStatus() {
		return DelSenderStatus;
	}

	public void setDelSenderStatus(int delSenderStatus) {
		DelSenderStatus = delSenderStatus;
	}

	public int getDelRecipientStatus() {
		return DelRecipientStatus;
	}

	public void setDelRecipientStatus(int delRecipientStatus) {
		DelRecipientStatus = delRecipientStatus;
	}

	public String getMessageID() {
		return MessageID;
	}

	public void setMessageID(String messageID) {
		MessageID = messageID;
	}

	public String getShieldID() {
		return ShieldID;
	}

	public void setShieldID(String shieldID) {
		ShieldID = shieldID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
	
	
	
	
	
	
	
	
	
	
}

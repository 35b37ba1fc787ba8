/*
 * Carries one work record as a flat set of mutable properties, with getters returning stored
 * values and setters storing arguments unchanged. One class holds several shapes of data:
 * work-level fields (title, author, counts, statuses), chapter fields (ChapterName,
 * ChapterContent, ChapterIntro), and fields such as CollectionDate and RelativeID; fields left
 * unset stay null or 0. Nothing links overlapping fields: several identifier, name and type fields
 * coexist and are set independently.
 */
package com.dallerio.selfpublishing.bean;

public class Works {

	/**
	 * ID, ArtID, CatID, LastChapterID and RelativeID are independent String identifiers; setting
	 * one never fills another.
	 */
	private String ID;
	/**
	 * AuthorName, Author and RealName are three separate name fields; each getter returns only
	 * what its own setter stored, and null if it was never set.
	 */
	private String AuthorName; 
	private String Title;      // 名称
	private String Author;//作者
	private String CreateDate;
	private String UpdateDate;
	/**
	 * A fresh instance reads 0, which is none of the three listed codes, so 0 marks a status that
	 * was never set.
	 */
	private int AuditStatus;//1 待审核  2（未通过）重新编辑 3审核通过
	/**
	 * Unlike AuditStatus, 0 is a listed code here, so an unset instance reads as a complete work.
	 */
	private int SerializedStatus;//0全本 1连载
	/**
	 * Also defaults to 0, which the listed codes treat as not disabled.
	 */
	private int DisableStatus;//禁用状态0否1是
	private String LastChapter;
	private String LastChapterID;
	private String LastEditCreateDate;
	/**
	 * ChapterCount and TotalWords are stored as given; no method counts chapters or words, so they
	 * can disagree with ChapterContent or LastChapter.
	 */
	private int ChapterCount;
	private int TotalWords;
	private String CoverPath;
	private String UserID;
	private String CategoryName;
	private String Introduction;
	private String AuthorIntroduction;
	private String Avator;
	private int ClickNum;
	private int CollectionNum;
	private int LikeNum;
	private int SubscribeNum;
	/**
	 * Comment is an int count, not comment text.
	 */
	private int Comment;
	/**
	 * DraftStatus, DeleteStatus and OnFrameStatus default to 0, and this class lists no codes for
	 * them.
	 */
	private int DraftStatus;
	private int DeleteStatus;
	private int OnFrameStatus;
	/**
	 * ArticleType and Art_Type are separate int fields with separate setters. This class never
	 * copies one into the other, so code that reads one must be fed by code that sets that same
	 * one.
	 */
	private int ArticleType;//1：长篇，2：短篇
	private String RealName;
	private String CollectionDate;
	private String RelativeID;
	
	
	/**
	 * Content, Introduction, AuthorIntroduction and ChapterContent are distinct text fields with
	 * no length limit or trimming here.
	 */
	private String Content;
	private String Art_ClassID;
	/**
	 * DeleteDate, like the other dates, is a String stored unparsed, so ordering or comparing
	 * dates needs parsing by the caller.
	 */
	private String DeleteDate;
	private String Series;
	/**
	 * IfRecommend is an int flag defaulting to 0, and this class lists no codes for it.
	 */
	private int IfRecommend;
	

	private int Art_Type;
	private String ChapterName;
	private String ChapterContent ;
	private String CatID ;
	private String ArtID ;
	/**
	 * ArticleName sits beside Title with no link between them; setting one leaves the other
	 * unchanged.
	 */
	private String ArticleName ;

	
	/**
	 * ChapterIntro and Introduction are separate fields, and neither falls back to the other when
	 * null.
	 */
	private String ChapterIntro;
	
	/**
	 * LongCollection is an int that defaults to 0 and is not tied in code to CollectionNum or
	 * CollectionDate.
	 */
	private int LongCollection; 
	
	
	public String getArtID() {
		return ArtID;
	}
	public void setArtID(String artID) {
		ArtID = artID;
	}
	public String getArticleName() {
		return ArticleName;
	}
	public void setArticleName(String articleName) {
		ArticleName = articleName;
	}
	public int getArticleType() {
		return ArticleType;
	}
	public void setArticleType(int articleType) {
		ArticleType = articleType;
	}
	public String getCatID() {
		return CatID;
	}
	public void setCatID(String catID) {
		CatID = catID;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getUpdateDate() {
		return UpdateDate;
	}
	public void setUpdateDate(String updateDate) {
		UpdateDate = updateDate;
	}
	public int getAuditStatus() {
		return AuditStatus;
	}
	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}
	public int getSerializedStatus() {
		return SerializedStatus;
	}
	public void setSerializedStatus(int serializedStatus) {
		SerializedStatus = serializedStatus;
	}
	public int getDisableStatus() {
		return DisableStatus;
	}
	public void setDisableStatus(int disableStatus) {
		DisableStatus = disableStatus;
	}
	public String getLastChapter() {
		return LastChapter;
	}
	public void setLastChapter(String lastChapter) {
		LastChapter = lastChapter;
	}
	public String getLastChapterID() {
		return LastChapterID;
	}
	public void setLastChapterID(String lastChapterID) {
		LastChapterID = lastChapterID;
	}
	public String getLastEditCreateDate() {
		return LastEditCreateDate;
	}
	public void setLastEditCreateDate(String lastEditCreateDate) {
		LastEditCreateDate = lastEditCreateDate;
	}
	public int getChapterCount() {
		return ChapterCount;
	}
	public void setChapterCount(int chapterCount) {
		ChapterCount = chapterCount;
	}
	public int getTotalWords() {
		return TotalWords;
	}
	public void setTotalWords(int totalWords) {
		TotalWords = totalWords;
	}
	public String getCoverPath() {
		return CoverPath;
	}
	public void setCoverPath(String coverPath) {
		CoverPath = coverPath;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public int getClickNum() {
		return ClickNum;
	}
	public void setClickNum(int clickNum) {
		ClickNum = clickNum;
	}
	public int getCollectionNum() {
		return CollectionNum;
	}
	public void setCollectionNum(int collectionNum) {
		CollectionNum = collectionNum;
	}
	public int getLikeNum() {
		return LikeNum;
	}
	public void setLikeNum(int likeNum) {
		LikeNum = likeNum;
	}
	public int getSubscribeNum() {
		return SubscribeNum;
	}
	public void setSubscribeNum(int subscribeNum) {
		SubscribeNum = subscribeNum;
	}
	public int getComment() {
		return Comment;
	}
	public void setComment(int comment) {
		Comment = comment;
	}
	public int getDraftStatus() {
		return DraftStatus;
	}
	public void setDraftStatus(int draftStatus) {
		DraftStatus = draftStatus;
	}
	public int getDeleteStatus() {
		return DeleteStatus;
	}
	public void setDeleteStatus(int deleteStatus) {
		DeleteStatus = deleteStatus;
	}
	public int getOnFrameStatus() {
		return OnFrameStatus;
	}
	public void setOnFrameStatus(int onFrameStatus) {
		OnFrameStatus = onFrameStatus;
	}
	public String getAuthorName() {
		return AuthorName;
	}
	public void setAuthorName(String authorName) {
		AuthorName = authorName;
	}
	public String getChapterIntro() {
		return ChapterIntro;
	}
	public void setChapterIntro(String chapterIntro) {
		ChapterIntro = chapterIntro;
	}
	public String getIntroduction() {
		return Introduction;
	}
	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}
	public String getAuthorIntroduction() {
		return AuthorIntroduction;
	}
	public void setAuthorIntroduction(String authorIntroduction) {
		AuthorIntroduction = authorIntroduction;
	}
	public String getAvator() {
		return Avator;
	}
	public void setAvator(String avator) {
		Avator = avator;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getArt_ClassID() {
		return Art_ClassID;
	}
	public void setArt_ClassID(String art_ClassID) {
		Art_ClassID = art_ClassID;
	}
	public String getDeleteDate() {
		return DeleteDate;
	}
	public void setDeleteDate(String deleteDate) {
		DeleteDate = deleteDate;
	}
	public String getSeries() {
		return Series;
	}
	public void setSeries(String series) {
		Series = series;
	}
	public int getIfRecommend() {
		return IfRecommend;
	}
	public void setIfRecommend(int ifRecommend) {
		IfRecommend = ifRecommend;
	}
	public String getChapterContent() {
		return ChapterContent;
	}
	public void setChapterContent(String chapterContent) {
		ChapterContent = chapterContent;
	}
	public String getChapterName() {
		return ChapterName;
	}
	public void setChapterName(String chapterName) {
		ChapterName = chapterName;
	}
	public int getArt_Type() {
		return Art_Type;
	}
	public void setArt_Type(int art_Type) {
		Art_Type = art_Type;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		// The parameter iD differs from the field ID only in case, which is why the assignment
		// needs no this.
		ID = iD;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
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
	public String getAuthor() {
		return Author;
	}
	public void setAuthor(String author) {
		Author = author;
	}
	public int getLongCollection() {
		return LongCollection;
	}
	public void setLongCollection(int longCollection) {
		LongCollection = longCollection;
	}
	
}

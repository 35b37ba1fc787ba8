/*
 * Holds one book entry for recommendation lists: print settings as int codes, cover paths, title,
 * author, introduction, dates, audit and ordering fields, owner and auditor IDs, chapter count,
 * and display names for the type and audit codes. It is a Serializable bean with no logic. No
 * setter checks a code or keeps a name field in step with its code.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field makes older serialized copies fail to load.
 */
public class RecommendBook implements Serializable {

    private String ID;//ID
    /**
     * BookSize, PrintColor, PaperType and BookbindType are bare int codes, and the class holds no
     * names for them.
     */
    private int BookSize;//开本
    private	int	PrintColor;//印刷颜色
    private	int	PaperType;//纸张类型
    private	int	BookbindType;//装订方式
    /**
     * CutCoverPicPath and CoverPicPath are separate paths; setting one leaves the other as it was.
     */
    private String CutCoverPicPath;
    private String CoverPicPath;
    private	int	CoverTempLate;
    private	String	Title;
    private	String	Author	;
    private	String	AuthorPic	;
    private	String	Introduction;
    private	String	CreateDate	;
    /**
     * Dates are plain strings. Ordering them as text gives time order only when every value shares
     * one zero-padded layout.
     */
    private	String	LastEditDate	;
    private	String	AuditDate	;
    /**
     * BookType and BookTypeName are set separately, so changing the code does not update the name.
     */
    private	int	BookType	;
    /**
     * The same holds for AuditStatus and AuditStatusName: each setter changes only its own field.
     */
    private	int	AuditStatus	;
    private	String	Recommend	;
    private	int	px	;
    /**
     * Stored as an int with no range check, and it reads as 0 when unset.
     */
    private	int	IsTop;//是否置顶
    /**
     * An int page count stored as given, which is 0 when never set.
     */
    private	int	Pages;
    /**
     * Named Remarks, with an s, while other beans in this package use Remark.
     */
    private	String	Remarks	;
    private	int	Status;//所有者
    private	String	CreateUserId;//创建人
    private	String	AuditUserId	;
    /**
     * Kept separate from Pages, and neither count is derived from the other.
     */
    private int ChapterCount;//章节数
    /**
     * Unset reads as 0, which differs from the value noted for deletion, so an entry that was
     * never filled in is not marked deleted by this field.
     */
    private int AllowShow;//状态：2001=删除
    private int Anxupx;
    private String BookTypeName;//类目编码
    private String AuditStatusName;//审核状态名称

    /**
     * RelativeID and CollectionDate change only through their setters; nothing else in the class
     * sets them.
     */
    private String RelativeID;// 关联ID
    private String CollectionDate;// 获得此书籍列表的时间

    public String getCollectionDate() {
        return CollectionDate;
    }

    /**
     * Stores the value as given, so passing null clears it.
     */
    public void setCollectionDate(String collectionDate) {
        CollectionDate = collectionDate;
    }
    public String getRelativeID() {
        return RelativeID;
    }

    public void setRelativeID(String relativeID) {
        RelativeID = relativeID;
    }
    /**
     * The bean property name stays ID, because its first two letters are both capitals.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getBookSize() {
        return BookSize;
    }

    public void setBookSize(int bookSize) {
        BookSize = bookSize;
    }

    public int getPrintColor() {
        return PrintColor;
    }

    public void setPrintColor(int printColor) {
        PrintColor = printColor;
    }

    public int getPaperType() {
        return PaperType;
    }

    public void setPaperType(int paperType) {
        PaperType = paperType;
    }

    public int getBookbindType() {
        return BookbindType;
    }

    public void setBookbindType(int bookbindType) {
        BookbindType = bookbindType;
    }

    public Object getCutCoverPicPath() {
        return CutCoverPicPath;
    }

    public void setCutCoverPicPath(String cutCoverPicPath) {
        CutCoverPicPath = cutCoverPicPath;
    }

    public String getCoverPicPath() {
        return CoverPicPath;
    }

    public void setCoverPicPath(String coverPicPath) {
        CoverPicPath = coverPicPath;
    }

    public int getCoverTempLate() {
        return CoverTempLate;
    }

    public void setCoverTempLate(int coverTempLate) {
        CoverTempLate = coverTempLate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getAuthorPic() {
        return AuthorPic;
    }

    public void setAuthorPic(String authorPic) {
        AuthorPic = authorPic;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public void setLastEditDate(String lastEditDate) {
        LastEditDate = lastEditDate;
    }

    public String getAuditDate() {
        return AuditDate;
    }

    public void setAuditDate(String auditDate) {
        AuditDate = auditDate;
    }

    public int getBookType() {
        return BookType;
    }

    public void setBookType(int bookType) {
        BookType = bookType;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getRecommend() {
        return Recommend;
    }

    public void setRecommend(String recommend) {
        Recommend = recommend;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public int getPages() {
        return Pages;
    }

    public void setPages(int pages) {
        Pages = pages;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getAuditUserId() {
        return AuditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        AuditUserId = auditUserId;
    }

    public int getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(int chapterCount) {
        ChapterCount = chapterCount;
    }

    public int getAllowShow() {
        return AllowShow;
    }

    public void setAllowShow(int allowShow) {
        AllowShow = allowShow;
    }

    public int getAnxupx() {
        return Anxupx;
    }

    public void setAnxupx(int anxupx) {
        Anxupx = anxupx;
    }

    public String getBookTypeName() {
        return BookTypeName;
    }

    public void setBookTypeName(String bookTypeName) {
        BookTypeName = bookTypeName;
    }

    public String getAuditStatusName() {
        return AuditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        AuditStatusName = auditStatusName;
    }
}

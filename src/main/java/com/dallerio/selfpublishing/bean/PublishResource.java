/*
 * Holds one book resource row as it is listed for publishing and sale: identity, ISBN and
 * catalogue data, prices and stock, print and binding display names, shelf and status fields,
 * dates and counts. It has no logic. Each field is read and written only through accessors, and no
 * setter checks or derives another field. Prices, fare and word count are kept as text while stock
 * and print count are ints, so any arithmetic must parse the text fields first.
 */
package com.dallerio.selfpublishing.bean;

/**
 * Does not implement Serializable, unlike some other beans in this package, so Java object streams
 * cannot write it as is.
 */
public class PublishResource {

    private String ID;
    private String Name;//名称
    private String ISBN;//号码
    private String CoverDesign;//封面
    private String BookCover;
    private String Classify;
    /**
     * An int flag rather than a boolean, and the setter accepts any int.
     */
    private int IsPerfect;//是否完整
    /**
     * Price and DiscountPrice are both Strings; nothing here compares them or requires the
     * discount to be lower.
     */
    private String Price;//单价
    private String DiscountPrice;
    private String Author;
    private String ItemName;//类目编码
    private String Credit;
    /**
     * Defaults to 0 when unset and accepts negative values, since the setter stores whatever int
     * it receives.
     */
    private int Stock;//库存
    private String Paper;
    private String Folio;//开本
    private String Introduction;
    private String CreateDate;
    private String RelativeID;
    private String CollectionDate;// 获得此书籍列表的时间
    private String ShelfDate;//上架时间
    /**
     * shelf, ShelfStatus and ShelfDate are three separate fields, and setting one leaves the
     * others unchanged.
     */
    private String shelf;
    /**
     * Exposed through two accessor pairs, getuCreateDate and getUCreateDate. Bean tools read these
     * as two properties, uCreateDate and UCreateDate, that share this one field.
     */
    private String uCreateDate;
    private String publishCreateDate;
    private String Remark;
    private String StatusDate;
    private int PrintCount;
    /**
     * A String, so word counts compare as text. For example, "900" sorts after "1200" because '9'
     * is greater than '1'.
     */
    private String WordCount;
    /**
     * PublishDate, ShelfDate, StatusDate and the create dates are all unparsed strings, so any
     * date math or ordering needs them converted first.
     */
    private String PublishDate;
    private int ShelfStatus;
    private String Fare;
    /**
     * An int flag; its setter stores any int, and an unset value reads as 0.
     */
    private int IfRecommend;
    private String StatusName;
    /**
     * These names are set only through their setters; nothing in the class derives them from other
     * fields.
     */
    private String BookSizeName;
    private String BindingName;
    private String BookColorName;
    private String BookPageName;
    private String CoverThecaName;
    private String TechnicsName;
    /**
     * An int flag stored as given, which reads as 0 when unset.
     */
    private int IsDel;

    public String getBookSizeName() {
        return BookSizeName;
    }

    public void setBookSizeName(String bookSizeName) {
        BookSizeName = bookSizeName;
    }

    public String getBindingName() {
        return BindingName;
    }

    public void setBindingName(String bindingName) {
        BindingName = bindingName;
    }

    public String getBookColorName() {
        return BookColorName;
    }

    public void setBookColorName(String bookColorName) {
        BookColorName = bookColorName;
    }

    public String getBookPageName() {
        return BookPageName;
    }

    public void setBookPageName(String bookPageName) {
        BookPageName = bookPageName;
    }

    public String getCoverThecaName() {
        return CoverThecaName;
    }

    public void setCoverThecaName(String coverThecaName) {
        CoverThecaName = coverThecaName;
    }

    public String getTechnicsName() {
        return TechnicsName;
    }

    public void setTechnicsName(String technicsName) {
        TechnicsName = technicsName;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

    /**
     * Lower-case name, so its property is commentcount.
     */
    private int commentcount;
    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    /**
     * Uses the same field as getUCreateDate, so a change through either setter is seen by both
     * getters.
     */
    public String getuCreateDate() {
        return uCreateDate;
    }

    public void setuCreateDate(String uCreateDate) {
        this.uCreateDate = uCreateDate;
    }

    public int getIfRecommend() {
        return IfRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        IfRecommend = ifRecommend;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * The getter yields the property name while the field is Name, so tools that go through
     * accessors and tools that read fields directly see different keys.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }

    public String getCoverDesign() {
        return CoverDesign;
    }

    public void setCoverDesign(String coverDesign) {
        CoverDesign = coverDesign;
    }

    public String getClassify() {
        return Classify;
    }

    public void setClassify(String classify) {
        Classify = classify;
    }

    public String getISBN() {
        return ISBN;
    }

    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    public String getWordCount() {
        return WordCount;
    }

    public void setWordCount(String wordCount) {
        WordCount = wordCount;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public String getPaper() {
        return Paper;
    }

    public void setPaper(String paper) {
        Paper = paper;
    }

    public String getFolio() {
        return Folio;
    }

    public void setFolio(String folio) {
        Folio = folio;
    }

    public String getBookCover() {
        return BookCover;
    }

    public void setBookCover(String bookCover) {
        BookCover = bookCover;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public int getShelfStatus() {
        return ShelfStatus;
    }

    public void setShelfStatus(int shelfStatus) {
        ShelfStatus = shelfStatus;
    }

    public String getShelfDate() {
        return ShelfDate;
    }

    public void setShelfDate(String shelfDate) {
        ShelfDate = shelfDate;
    }

    /**
     * Gives the bean property isDel, since decapitalizing IsDel lowers only its first letter.
     */
    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public int getIsPerfect() {
        return IsPerfect;
    }

    public void setIsPerfect(int isPerfect) {
        IsPerfect = isPerfect;
    }

    /**
     * Reads Source, a field declared further down the class; field order has no effect.
     */
    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getFare() {
        return Fare;
    }

    public void setFare(String fare) {
        Fare = fare;
    }

    /**
     * A second spelling of the uCreateDate accessors. Bean tools map it to the property
     * UCreateDate because its first two letters are capitals.
     */
    public String getUCreateDate() {
        return uCreateDate;
    }

    public void setUCreateDate(String uCreateDate) {
        this.uCreateDate = uCreateDate;
    }

    public String getPublishCreateDate() {
        return publishCreateDate;
    }

    public void setPublishCreateDate(String publishCreateDate) {
        this.publishCreateDate = publishCreateDate;
    }

    public String getShelf() {
        return shelf;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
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

    /**
     * 来源
     */

    private int Source;

    public int getPrintCount() {
        return PrintCount;
    }

    public void setPrintCount(int printCount) {
        PrintCount = printCount;
    }
}

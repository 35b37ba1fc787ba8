/*
 * Describes one chapter entry of an article's table of contents together with the part it belongs
 * to, plus a checked flag used as selection state. The data fields are filled through setters,
 * while checked is changed by setChecked or flipped by toggle and read through getChecked.
 * CatalogGroup stores lists of these and takes its header entry from the first one.
 */
package com.dallerio.selfpublishing.bean;

import java.io.Serializable;

public class Catalog implements Serializable {

    private String ArticleID;
    private String ArticleTitle;
    private int OnFrameStatus;
    private int Words;
    private String PartID;
    private String PartTitle;
    private int ReadPower;
    private int PartSort;
    private String ChapterID;
    private String ChapterTitle;
    private String ChapterNum;
    private String PayStatus;
    /**
     * checked is not transient, so Java serialization writes the selection state along with the
     * data fields.
     */
    private boolean checked;
    private String UpdateDate;
    /**
     * The explicit no-argument constructor leaves every field at its default: null Strings, 0 ints
     * and checked false.
     */
    public Catalog() {

    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    /**
     * The parameter starts lower-case, so the unqualified name on the left resolves to the field.
     */
    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getArticleID() {
        return ArticleID;
    }

    public void setArticleID(String ArticleID) {
        this.ArticleID = ArticleID;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String ArticleTitle) {
        this.ArticleTitle = ArticleTitle;
    }

    public int getOnFrameStatus() {
        return OnFrameStatus;
    }

    public void setOnFrameStatus(int OnFrameStatus) {
        this.OnFrameStatus = OnFrameStatus;
    }

    public String getPartID() {
        return PartID;
    }

    public void setPartID(String PartID) {
        this.PartID = PartID;
    }

    public String getPartTitle() {
        return PartTitle;
    }

    public void setPartTitle(String PartTitle) {
        this.PartTitle = PartTitle;
    }

    public int getReadPower() {
        return ReadPower;
    }

    public void setReadPower(int ReadPower) {
        this.ReadPower = ReadPower;
    }

    public int getPartSort() {
        return PartSort;
    }

    public void setPartSort(int PartSort) {
        this.PartSort = PartSort;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String ChapterID) {
        this.ChapterID = ChapterID;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String ChapterTitle) {
        this.ChapterTitle = ChapterTitle;
    }

    public String getChapterNum() {
        return ChapterNum;
    }

    public void setChapterNum(String ChapterNum) {
        this.ChapterNum = ChapterNum;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String payStatus) {
        this.PayStatus = payStatus;
    }

    /**
     * Each call inverts the flag: false becomes true, and a second call brings it back to false.
     */
    public void toggle() {
        checked = !checked;
    }

    /**
     * The accessor uses the get prefix rather than is; bean introspection accepts either for a
     * boolean, so the property is still named checked.
     */
    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getWords() {
        return Words;
    }

    public void setWords(int words) {
        Words = words;
    }

}

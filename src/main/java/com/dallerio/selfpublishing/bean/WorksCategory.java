/*
 * Mutable ID and CategoryName pair; unlike the read-only holders beside it, it has setters, so
 * instances can be built and changed in code.
 */
package com.dallerio.selfpublishing.bean;

/**
 * 作品分类
 */
public class WorksCategory {

    private String ID;
    private String CategoryName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }
}

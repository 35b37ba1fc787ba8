/*
 * Groups a list of Catalog entries under one header entry, with its own checked flag that toggle
 * and setChecked change without touching the children.
 */
package com.dallerio.selfpublishing.bean;

import java.util.ArrayList;
import java.util.List;

public class CatalogGroup {

    private Catalog catalog;

    private List<Catalog> childList = new ArrayList<Catalog>();

    private boolean checked;

    public void setChecked(boolean isChecked) {
        checked = isChecked;
    }

    public void toggle() {
        checked = !checked;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    /**
     * Appends the list, then takes that list's first element as header; an empty list throws
     * IndexOutOfBoundsException, and calling with [a,b] then [c] leaves three children with c as
     * header.
     */
    public void addAllChildrenItem(List<Catalog> childs) {
        childList.addAll(childs);
        setCatalog(childs.get(0));
    }

    public int getChildrenCount() {
        return childList.size();
    }

    public Catalog getChildItem(int position) {
        return childList.get(position);
    }
}

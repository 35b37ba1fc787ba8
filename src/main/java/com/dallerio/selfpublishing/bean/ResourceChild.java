/*
 * List item with a fixed title and a mutable checked flag that starts false; setChecked forces a
 * state, toggle flips the current one, and getChecked reads it back.
 */
package com.dallerio.selfpublishing.bean;

/**
 * ResourceGroup 的子项，带选中标志
 */
public class ResourceChild {

    private String title;
    private boolean checked;

    public ResourceChild(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
    }

    public void toggle() {
        checked = !checked;
    }

    public boolean getChecked() {
        return checked;
    }
}

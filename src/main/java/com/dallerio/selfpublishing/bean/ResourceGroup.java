/*
 * Groups ResourceChild items under a title with a checked flag; children are appended in order and
 * read back by zero-based position.
 */
package com.dallerio.selfpublishing.bean;

import java.util.ArrayList;
import java.util.List;

public class ResourceGroup {

	/**
	 * Created empty in the constructor and never reassigned, so it is never null; duplicate and
	 * null items are accepted.
	 */
	private List<ResourceChild>childList;
    private String title;
    // "父控件" 是否选中的标志
    private boolean checked;
    public ResourceGroup(String title)
    {
        this.title = title;
        childList = new ArrayList<ResourceChild>();
    }
    
    public void setChecked(boolean isChecked)
    {
        checked = isChecked;
    }
    public void toggle()
    {
        checked = !checked;
    }
    
    public boolean getChecked()
    {
        return checked; 
    }
    
    public String getTitle()
    {
        return title;
    }
    /**
     * 添加子控件数据
     */
    public void addChildrenItem(ResourceChild item)
    {
    	childList.add(item);
    }
    /**
     * 获取子控件的个数
     */
    public int getChildrenCount()
    {
        return childList.size();
    }
    /**
     * 获取对应位置下的子控件
     */
    public ResourceChild getChildItem(int position)
    {
        // Throws IndexOutOfBoundsException when position is negative or not below
        // getChildrenCount().
        return childList.get(position);
    }
}

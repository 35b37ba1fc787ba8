/*
 * Holds one news item: ID, title, content, creation date, source and an int type, with a getter
 * and setter for each field.
 */
package com.dallerio.selfpublishing.bean;

public class News {
	private String ID;
	private String Title;
	private String N_Content;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getN_Content() {
		return N_Content;
	}

	public void setN_Content(String n_Content) {
		this.N_Content = n_Content;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		this.CreateDate = createDate;
	}

	public String getN_Source() {
		return N_Source;
	}

	public void setN_Source(String n_Source) {
		this.N_Source = n_Source;
	}

	public int getNewType() {
		return NewType;
	}

	public void setNewType(int newType) {
		this.NewType = newType;
	}

	/**
	 * Declared after the accessors that use them, which Java allows for fields; their position has
	 * no effect on behaviour.
	 */
	private String CreateDate;
	private String N_Source;
	private int NewType;

}

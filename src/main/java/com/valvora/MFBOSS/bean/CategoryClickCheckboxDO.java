/*
 * Holds a title and description alongside a selection flag that callers toggle.
 */
package com.valvora.MFBOSS.bean;

public class CategoryClickCheckboxDO {
	
	
	private String Title ,  Desc;
	private boolean isSelected;
	
	/**
	 * Only Title and Desc are set here; isSelected keeps the boolean default false until
	 * setSelected is called.
	 */
	public CategoryClickCheckboxDO(String title, String desc, boolean background) {
		super();
		this.Title = title;
		this.Desc = desc;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	
	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		this.Desc = desc;
	}
	

}

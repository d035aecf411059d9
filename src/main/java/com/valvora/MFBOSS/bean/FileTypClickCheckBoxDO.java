/*
 * Pairs a title and description with a selection flag that is given at construction and changed
 * later through setSelected; isSelected reads it back.
 */
package com.valvora.MFBOSS.bean;

public class FileTypClickCheckBoxDO {

	/**
	 * Holds whatever the constructor was given until setSelected changes it.
	 */
	private boolean isSelected;

	private String Title;

	private String Desc;

	public FileTypClickCheckBoxDO(String Title,String Desc, boolean isSelected) {
		this.Title = Title;
		this.Desc = Desc;
		this.isSelected = isSelected;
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
		Title = title;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}
}

/*
 * Holds a filter entry's title, description, unique value and colourless flag, all set by the
 * constructor and changeable through setters.
 */
package com.valvora.MFBOSS.bean;

public class FilterDO {
    private String Title;
    private String Desc;
	private Boolean colourless;
	private String uniquevalue;
	
	/**
	 * The arguments come in the order title, description, uniquevalue, then colourless, which
	 * differs from the field order; colourless is a boxed Boolean, so null is accepted.
	 */
	public FilterDO(String Title, String Desc, String uniquevalue,Boolean colourless) {
		this.Title = Title;
		this.Desc = Desc;
		this.colourless = colourless;
		this.uniquevalue = uniquevalue;
	}
	public String getUniquevalue() {
		return uniquevalue;
	}
	public void setUniquevalue(String uniquevalue) {
		this.uniquevalue = uniquevalue;
	}
	public Boolean getColourless() {
		return colourless;
	}
	public void setColourless(Boolean colourless) {
		this.colourless = colourless;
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

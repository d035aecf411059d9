/*
 * Carries one chart entry's id, category name, colour code and percentage as strings, all set
 * through the constructor.
 */
package com.valvora.MFBOSS.bean;

public class ChartBean {
	
	/**
	 * These fields are package-private, so classes in the same package can read them without the
	 * getters.
	 */
	String Id;
	String mCatName;
	String mColorCode;
	/**
	 * The percentage is text, so a caller summing or drawing slices must parse it; no range is
	 * enforced.
	 */
	String mPercentage;
	
	public ChartBean(String id,String catName, String ColorCode, String percentage){
		this.Id = id;
		this.mCatName = catName;
		this.mColorCode = ColorCode;
		this.mPercentage = percentage;
	}

	
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getmCatName() {
		return mCatName;
	}

	public void setmCatName(String mCatName) {
		this.mCatName = mCatName;
	}

	public String getmColorCode() {
		return mColorCode;
	}

	public void setmColorCode(String mColorCode) {
		this.mColorCode = mColorCode;
	}

	public String getmPercentage() {
		return mPercentage;
	}

	public void setmPercentage(String mPercentage) {
		this.mPercentage = mPercentage;
	}
	

}

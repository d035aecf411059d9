package com.valvora.MFBOSS.bean;

/**
 * An OER category of the video campus spinner with its number of OERs.
 */
public class BannerBean {

	private String category_name = "";
	private String oerCount = "";

	public String getCategory_name() {
		return category_name;
	}

	public String getOerCount() {
		return oerCount;
	}
}

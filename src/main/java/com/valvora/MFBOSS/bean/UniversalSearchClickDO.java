/*
 * Read-only view of one book hit: there are getters only, so its values are whatever was written
 * into the fields when the object was filled.
 */
package com.valvora.MFBOSS.bean;

/**
 * A book of a universal search result: what its card shows and what the store detail screen gets.
 */
public class UniversalSearchClickDO {

	/**
	 * Each field starts as "", so a value that is never supplied reads back as "" rather than
	 * null; prices and the discount percentage stay text and are never parsed here.
	 */
	private String id = "";
	private String name = "";
	private String authorName = "";
	private String content_code = "";
	private String appended_url = "";
	private String catName = "";
	private String univName = "";
	private String publisherName = "";
	private String price = "";
	private String discount_price = "";
	private String total_amt = "";
	private String discount_percent = "";

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getContent_code() {
		return content_code;
	}

	public String getAppended_url() {
		return appended_url;
	}

	public String getCatName() {
		return catName;
	}

	public String getUnivName() {
		return univName;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public String getPrice() {
		return price;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public String getTotal_amt() {
		return total_amt;
	}

	public String getDiscount_percent() {
		return discount_percent;
	}
}

/*
 * Holds one search-result book as strings, each defaulting to "" so a getter returns empty text,
 * not null, for anything the result lacks. The appended URL is the one field with a setter, so it
 * is the only value callers can replace after the object exists.
 */
package com.valvora.MFBOSS.bean;

/**
 * A book of a bookstore search result: what its card shows and what the store detail screen gets.
 */
public class BookStoreUniversalSearchClickDO {

	private String id = "";
	private String name = "";
	private String authorName = "";
	private String content_code = "";
	private String appended_url = "";
	private String catId = "";
	private String catName = "";
	private String univName = "";
	private String publisherName = "";
	private String fileType = "";
	private String regulation_s = "";
	/**
	 * Price, discounted price, total and discount percent are all strings, so any arithmetic on
	 * them needs parsing first.
	 */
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

	public void setAppended_url(String appended_url) {
		this.appended_url = appended_url;
	}

	public String getCatId() {
		return catId;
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

	public String getFileType() {
		return fileType;
	}

	public String getRegulation_s() {
		return regulation_s;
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

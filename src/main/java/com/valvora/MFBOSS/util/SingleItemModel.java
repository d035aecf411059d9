/*
 * There are no setters, so values come only from the thirteen-argument constructor or from Gson
 * writing the fields directly.
 */
package com.valvora.MFBOSS.util;

/**
 * One book or content item of a section; Gson maps it from the server's item JSON by these names.
 */
public class SingleItemModel {

	/**
	 * Every value, prices and percentages included, is kept as a String, so callers must parse
	 * numbers themselves. A key missing from the JSON leaves its field null.
	 */
	private String cntId;
	private String cntName;
	private String cntAuthorName;
	private String cntCode;
	/**
	 * The capitalised names ThumbImage and DiscountTotal must match the JSON keys exactly as
	 * written. Renaming a field changes the key Gson looks for.
	 */
	private String ThumbImage;
	private String cntCatName;
	private String univName;
	private String publisherName;
	private String cntPrice;
	private String discountInPrice;
	private String DiscountTotal;
	private String discountInPercentage;
	private String type;

	/**
	 * The empty constructor lets Gson create the object before it sets the fields.
	 */
	public SingleItemModel() {
	}

	/**
	 * All thirteen parameters are Strings, so arguments passed out of order still compile but land
	 * in the wrong fields.
	 */
	public SingleItemModel(String cntId, String cntName, String cntAuthorName, String cntCode, String ThumbImage, String cntCatName, String univName, String publisherName, String cntPrice, String discountInPrice, String DiscountTotal, String discountInPercentage, String type) {
		this.cntId = cntId;
		this.cntName = cntName;
		this.cntAuthorName = cntAuthorName;
		this.cntCode = cntCode;
		this.ThumbImage = ThumbImage;
		this.cntCatName = cntCatName;
		this.univName = univName;
		this.publisherName = publisherName;
		this.cntPrice = cntPrice;
		this.discountInPrice = discountInPrice;
		this.DiscountTotal = DiscountTotal;
		this.discountInPercentage = discountInPercentage;
		this.type = type;
	}

	public String getCntId() {
		return cntId;
	}

	public String getCntName() {
		return cntName;
	}

	public String getCntAuthorName() {
		return cntAuthorName;
	}

	public String getCntCode() {
		return cntCode;
	}

	public String getThumbImage() {
		return ThumbImage;
	}

	public String getCntCatName() {
		return cntCatName;
	}

	public String getUnivName() {
		return univName;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public String getCntPrice() {
		return cntPrice;
	}

	public String getDiscountInPrice() {
		return discountInPrice;
	}

	public String getDiscountTotal() {
		return DiscountTotal;
	}

	public String getDiscountInPercentage() {
		return discountInPercentage;
	}

	public String getType() {
		return type;
	}
}

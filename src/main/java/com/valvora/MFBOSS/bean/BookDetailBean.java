/*
 * Holds one store book's list data as strings filled through setters, each starting as "" so an
 * unset field reads as empty. Getters exist for the id, title, author, thumbnail URL and price
 * only.
 */
package com.valvora.MFBOSS.bean;

/**
 * A store book of a category or slider list (LektzService.getBooksInCategory / getSeeAllBooks).
 */
public class BookDetailBean {

	private String id = "";
	private String title = "";
	private String description = "";
	private String author = "";
	private String rating = "";
	private String thumbnailUrl = "";
	private String file = "";
	private String drm = "";
	private String priceType = "";
	/**
	 * The price is kept as text, not a number, so any formatting or free check is left to whatever
	 * displays it.
	 */
	private String price = "";
	private String fileType = "";
	private String filePath = "";

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setDrm(String drm) {
		this.drm = drm;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getPrice() {
		return price;
	}
}

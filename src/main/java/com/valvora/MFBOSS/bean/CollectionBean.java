/*
 * Holds one collection entry's identifiers, book name, description, thumbnail URLs, file type and
 * related ids, all as strings defaulting to "". The no-argument constructor leaves every field
 * empty, while the five-argument one fills only the collection id, name, description, book
 * thumbnail and file type, leaving fields such as userId, BookID, ContentId and teacher_id for
 * setters. Every other method is a plain getter or setter.
 */
package com.valvora.MFBOSS.bean;

public class CollectionBean {
	private String userId = "";
	private String CollectionId = "";
	private String FileType = "";
	private String BookID = "";
	private String BookName = "";
	private String BookThumbnailUrl = "";
	private String BookDescription = "";
	private String ImageThumbnailUrl = "";
	private String BookCatTypeName = "";
	private String ContentId = "";
	/**
	 * Subject_code is reached through two accessor pairs, getSubject_code/setSubject_code and
	 * getSubCode/setSubCode, so a value written by either is read by both.
	 */
	private String Subject_code = "";
	/**
	 * tech_CntID is separate from ContentId; setting one does not affect the other.
	 */
	private String tech_CntID = "";
	
	public String getTech_CntID() {
		return tech_CntID;
	}

	public void setTech_CntID(String tech_CntID) {
		this.tech_CntID = tech_CntID;
	}

	private String teacher_id = "";

	public String getSubject_code() {
		return Subject_code;
	}

	public void setSubject_code(String subject_code) {
		Subject_code = subject_code;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public CollectionBean() {
		super();
	}

	/**
	 * Arguments arrive with description before thumbnail URL, the reverse of the field order
	 * above; swapping them still compiles since both are String, so check call sites when editing.
	 */
	public CollectionBean(String collectionId, String bookName, String bookDescription,
			String bookThumbnailUrl, String fileType) {
		super();
		CollectionId = collectionId;
		BookName = bookName;
		BookDescription = bookDescription;
		BookThumbnailUrl = bookThumbnailUrl;
		this.FileType = fileType;
	}

	public String getUserId() {
		return userId;
	}

	public String getCollectionId() {
		return CollectionId;
	}

	public String getFileType() {
		return FileType;
	}

	public String getBookID() {
		return BookID;
	}

	public String getBookName() {
		return BookName;
	}

	public String getBookThumbnailUrl() {
		return BookThumbnailUrl;
	}

	public String getBookDescription() {
		return BookDescription;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCollectionId(String collectionId) {
		CollectionId = collectionId;
	}

	public void setFileType(String fileType) {
		this.FileType = fileType;
	}

	public void setBookID(String bookID) {
		BookID = bookID;
	}

	public void setBookName(String bookName) {
		BookName = bookName;
	}

	public void setBookThumbnailUrl(String bookThumbnailUrl) {
		BookThumbnailUrl = bookThumbnailUrl;
	}

	public void setBookDescription(String bookDescription) {
		BookDescription = bookDescription;
	}

	public String getImageThumbnailUrl() {
		return ImageThumbnailUrl;
	}

	public void setImageThumbnailUrl(String imageThumbnailUrl) {
		ImageThumbnailUrl = imageThumbnailUrl;
	}

	public void setBookCatTypeName(String bookCatTypeName) {
		this.BookCatTypeName = bookCatTypeName;
	}

	public String getBookCatTypeName() {
		return BookCatTypeName;
	}

	public void setContentId(String contentId) {
		this.ContentId = contentId;
	}

	public String getContentId() {
		return ContentId;
	}

	public void setSubCode(String subCode) {
		this.Subject_code = subCode;
	}

	public String getSubCode() {
		return Subject_code;
	}

	
}

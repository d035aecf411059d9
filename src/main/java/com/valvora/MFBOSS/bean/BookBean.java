/*
 * Carries one library book as a mutable bean with a getter and setter per field, so it can be
 * filled field by field and read back when stored. Every string field starts as "" and
 * book_cat_count as 0, so a field never set is stored as empty rather than null. Setters store
 * values exactly as given, with no trimming or checks.
 */
package com.valvora.MFBOSS.bean;

/**
 * One book of the library as the sync tasks build it; ReaderDB.addBookToLibrary stores it.
 */
public class BookBean {

	/**
	 * The empty-string defaults hold only until a setter runs; passing null to a setter replaces
	 * the default with null.
	 */
	private String userId = "";
	private String bookId = "";
	private String bookType = "";
	private String bookTitle = "";
	private String bookThumbnailUrl = "";
	private String bookAuthor = "";
	private String bookDescription = "";
	private String bookLibraryType = "";
	private String subjectCode = "";
	private String class_name = "";
	private String importQuest = "";
	private String book_differ = "";
	/**
	 * The only numeric field; its default is 0 rather than an empty string.
	 */
	private int book_cat_count;
	private String expiryStatus = "";
	private String contentType = "";
	private String bookCategory = "";
	private String bookDateAdded = "";
	private String bookDrm = "";
	private String bookFilePath = "";
	private String bookFileType = "";
	private String bookLaunchDate = "";
	private String bookPublic = "";

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getBookType() {
		return bookType;
	}

	public void setBookType(String bookType) {
		this.bookType = bookType;
	}

	public String getBookTitle() {
		return bookTitle;
	}

	public void setBookTitle(String bookTitle) {
		this.bookTitle = bookTitle;
	}

	public String getBookThumbnailUrl() {
		return bookThumbnailUrl;
	}

	public void setBookThumbnailUrl(String bookThumbnailUrl) {
		this.bookThumbnailUrl = bookThumbnailUrl;
	}

	public String getBookAuthor() {
		return bookAuthor;
	}

	public void setBookAuthor(String bookAuthor) {
		this.bookAuthor = bookAuthor;
	}

	public String getBookDescription() {
		return bookDescription;
	}

	public void setBookDescription(String bookDescription) {
		this.bookDescription = bookDescription;
	}

	public String getBookLibraryType() {
		return bookLibraryType;
	}

	public void setBookLibraryType(String bookLibraryType) {
		this.bookLibraryType = bookLibraryType;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getImportQuest() {
		return importQuest;
	}

	public void setImportQuest(String importQuest) {
		this.importQuest = importQuest;
	}

	public String getBook_differ() {
		return book_differ;
	}

	public void setBook_differ(String book_differ) {
		this.book_differ = book_differ;
	}

	public int getBook_cat_count() {
		return book_cat_count;
	}

	public void setBook_cat_count(int book_cat_count) {
		this.book_cat_count = book_cat_count;
	}

	public String getExpiryStatus() {
		return expiryStatus;
	}

	public void setExpiryStatus(String expiryStatus) {
		this.expiryStatus = expiryStatus;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getBookCategory() {
		return bookCategory;
	}

	public void setBookCategory(String bookCategory) {
		this.bookCategory = bookCategory;
	}

	public String getBookDateAdded() {
		return bookDateAdded;
	}

	public void setBookDateAdded(String bookDateAdded) {
		this.bookDateAdded = bookDateAdded;
	}

	public String getBookDrm() {
		return bookDrm;
	}

	public void setBookDrm(String bookDrm) {
		this.bookDrm = bookDrm;
	}

	public String getBookFilePath() {
		return bookFilePath;
	}

	public void setBookFilePath(String bookFilePath) {
		this.bookFilePath = bookFilePath;
	}

	public String getBookFileType() {
		return bookFileType;
	}

	public void setBookFileType(String bookFileType) {
		this.bookFileType = bookFileType;
	}

	public String getBookLaunchDate() {
		return bookLaunchDate;
	}

	public void setBookLaunchDate(String bookLaunchDate) {
		this.bookLaunchDate = bookLaunchDate;
	}

	public String getBookPublic() {
		return bookPublic;
	}

	public void setBookPublic(String bookPublic) {
		this.bookPublic = bookPublic;
	}
}

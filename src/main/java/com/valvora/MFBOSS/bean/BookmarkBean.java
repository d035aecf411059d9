package com.valvora.MFBOSS.bean;

/**
 * A bookmark of a book: its page (PDF) or its chapter and title (EPUB).
 */
public class BookmarkBean {

	private int pagenumber;
	private String chapter_title = "";
	private String titlename = "";

	public int getPagenumber() {
		return pagenumber;
	}

	public String getChapter_title() {
		return chapter_title;
	}

	public String getTitlename() {
		return titlename;
	}

	public void setChapter_title(String chapter_title) {
		this.chapter_title = chapter_title;
	}

	public void setTitlename(String titlename) {
		this.titlename = titlename;
	}
}

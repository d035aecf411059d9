package com.valvora.MFBOSS.news.bean;

/**
 * A news type choice of the news filter dialog.
 */
public class NewsFilterBean {

	private String newsType = "";
	private boolean selected;

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

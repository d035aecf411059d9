package com.valvora.MFBOSS.bean;

/**
 * A note of an EPUB: the noted text and the chapter it is in.
 */
public class NotesBean {

	private String noted_text = "";
	private String chaptername = "";

	public String getNoted_text() {
		return noted_text;
	}

	public String getChaptername() {
		return chaptername;
	}

	public void setNoted_text(String noted_text) {
		this.noted_text = noted_text;
	}

	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}
}

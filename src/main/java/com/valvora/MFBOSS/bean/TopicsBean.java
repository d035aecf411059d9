package com.valvora.MFBOSS.bean;

import java.util.ArrayList;

/**
 * A topic of a skill course with its files.
 */
public class TopicsBean {

	public String id = "";
	public String title = "";
	private ArrayList<LibraryBean> file_list = new ArrayList<LibraryBean>();

	public ArrayList<LibraryBean> getFile_list() {
		return file_list;
	}

	public void setFile_list(ArrayList<LibraryBean> file_list) {
		this.file_list = file_list;
	}
}

package com.valvora.MFBOSS.bean;

/**
 * A hit of the bookstore search, matched on its university, branch, author, publisher and category names.
 */
public class BookstoreUniversalSearchDO {

	private String Univ_Name = "";
	private String Engg_Name = "";
	private String Author_Name = "";
	private String Publisher_Name = "";
	private String Cate_Name = "";

	public String getUniv_Name() {
		return Univ_Name;
	}

	public String getEngg_Name() {
		return Engg_Name;
	}

	public String getAuthor_Name() {
		return Author_Name;
	}

	public String getPublisher_Name() {
		return Publisher_Name;
	}

	public String getCate_Name() {
		return Cate_Name;
	}
}

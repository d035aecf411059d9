package com.valvora.MFBOSS.bean;

/**
 * A hit of the universal search: the record id and the names it is matched on.
 */
public class UniversalSearchDO {

	private String id = "";
	private String Univ_Name = "";
	private String Engg_Name = "";
	private String Author_Name = "";
	private String Publisher_Name = "";
	private String Cate_Name = "";

	public String getId() {
		return id;
	}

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

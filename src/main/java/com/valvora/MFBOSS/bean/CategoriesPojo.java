package com.valvora.MFBOSS.bean;

/**
 * A category, publisher, course type or status choice of the skills filter.
 */
public class CategoriesPojo {

	private String id = "";
	private String name = "";

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

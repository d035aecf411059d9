package com.valvora.MFBOSS.bean;

/**
 * A person chosen in the contacts token field: a name and an e-mail address.
 */
public class SearchBean {

	private String name;
	private String email;

	public SearchBean(String name, String email) {
		this.name = name;
		this.email = email;
	}

	public String getEmail() {
		return email;
	}
}

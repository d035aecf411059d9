/*
 * Collects one book's fields through setters, each starting as "", and exposes only name and
 * image_path through getters.
 */
package com.valvora.MFBOSS.bean;

/**
 * A book of the "others" library grid (elibraryOthers "BookDet" item).
 */
public class OthersFragmentBean {

	private String id = "";
	private String content_type = "";
	private String content_code = "";
	private String name = "";
	private String image_path = "";
	private String status = "";
	private String filetype = "";

	/**
	 * Each setter stores its value as given, so a null replaces the "" default.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public void setContent_code(String content_code) {
		this.content_code = content_code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}
}

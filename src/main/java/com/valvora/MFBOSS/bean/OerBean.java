/*
 * Stores one list row that is passed whole to the constructor and read back through getters;
 * nothing changes it afterwards.
 */
package com.valvora.MFBOSS.bean;

/**
 * A row of the video campus list: an OER video (image, title, author, link, type), or a subject
 * (sub_id, subject_code, subject_name and sub_size, its number of OERs) with the video fields empty.
 */
public class OerBean {

	private String imageUrl;
	private String description;
	private String oerCatName;
	private String id;
	private String oerCatId;
	private String oerId;
	private String oerAuthor;
	private String oerTitle;
	private String urlLink;
	private String videoType;
	private String sub_id;
	private String subject_code;
	private String subject_name;
	private String sub_size;

	/**
	 * Takes fourteen Strings by position, so the argument order must match the field order
	 * exactly. The fields have no default, so a null passed for an unused video or subject field
	 * comes back as null from its getter.
	 */
	public OerBean(String imageUrl, String description, String oerCatName, String id, String oerCatId,
				   String oerId, String oerAuthor, String oerTitle, String urlLink, String videoType,
				   String sub_id, String subject_code, String subject_name, String sub_size) {
		this.imageUrl = imageUrl;
		this.description = description;
		this.oerCatName = oerCatName;
		this.id = id;
		this.oerCatId = oerCatId;
		this.oerId = oerId;
		this.oerAuthor = oerAuthor;
		this.oerTitle = oerTitle;
		this.urlLink = urlLink;
		this.videoType = videoType;
		this.sub_id = sub_id;
		this.subject_code = subject_code;
		this.subject_name = subject_name;
		this.sub_size = sub_size;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getId() {
		return id;
	}

	public String getOerAuthor() {
		return oerAuthor;
	}

	public String getOerTitle() {
		return oerTitle;
	}

	public String getUrlLink() {
		return urlLink;
	}

	public String getVideoType() {
		return videoType;
	}

	public String getSub_id() {
		return sub_id;
	}

	public String getSubject_code() {
		return subject_code;
	}

	public String getSubject_name() {
		return subject_name;
	}

	/**
	 * sub_size is kept as text; any count it holds is not parsed here.
	 */
	public String getSub_size() {
		return sub_size;
	}
}

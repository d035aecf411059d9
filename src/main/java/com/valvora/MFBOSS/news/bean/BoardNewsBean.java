package com.valvora.MFBOSS.news.bean;

/**
 * A news item (Solr "valvoraNews" doc) or a wall-of-fame user (getwallfameusers "wallFame" item),
 * mapped by Gson: the field names are the JSON keys.
 */
public class BoardNewsBean {

	private String newsId = "";
	private String newsType = "";
	private String title = "";
	private String photo = "";
	private String description = "";
	private String publishDate = "";
	private String profileID = "";
	private String profileImage = "";
	private String firstName = "";
	private String professionalTitle = "";

	public String getNewsId() {
		return newsId;
	}

	public String getNewsType() {
		return newsType;
	}

	public String getTitle() {
		return title;
	}

	public String getPhoto() {
		return photo;
	}

	public String getDescription() {
		return description;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public String getProfileID() {
		return profileID;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getProfessionalTitle() {
		return professionalTitle;
	}
}

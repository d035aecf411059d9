package com.valvora.MFBOSS.bean;

/**
 * A publisher video, mapped by Gson from the video search docs and the "My Videos" reply (keys are
 * the field names). libraryStatus says whether it is in My Videos; it starts false.
 */
public class VideosPojo {

	private String id = "";
	private String title = "";
	private String author = "";
	private String description = "";
	private String youtubeUrl = "";
	private String imagePath = "";
	private Boolean libraryStatus = false;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}

	public String getYoutubeUrl() {
		return youtubeUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public Boolean getLibraryStatus() {
		return libraryStatus;
	}

	public void setLibraryStatus(boolean libraryStatus) {
		this.libraryStatus = libraryStatus;
	}
}

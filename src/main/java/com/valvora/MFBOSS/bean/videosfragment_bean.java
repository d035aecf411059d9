package com.valvora.MFBOSS.bean;

/**
 * A video of the videos list with its "Add to My Videos" label.
 */
public class videosfragment_bean {

	private String id = "";
	private String title = "";
	private String author = "";
	private String image = "";
	private String url_link = "";
	private String addtolib_title = "";

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getImage() {
		return image;
	}

	public String getUrl_link() {
		return url_link;
	}

	public String getAddtolib_title() {
		return addtolib_title;
	}
}

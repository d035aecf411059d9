package com.valvora.MFBOSS.bean;

/**
 * A tile of the landing page: its label and its drawable resource.
 */
public class StoreLandingPageCardView {

	private String name;
	private int image;

	public StoreLandingPageCardView(String name, int image) {
		this.name = name;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public int getImage() {
		return image;
	}
}

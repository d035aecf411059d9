/*
 * A plain holder filled by its callers: the type is fixed at construction, while the title and
 * items are set afterwards.
 */
package com.valvora.MFBOSS.util;

import java.util.ArrayList;

/**
 * One titled section of the home and publisher lists, holding its items.
 */
public class SectionDataModel {

	private String type;
	private String headerTitle;
	private ArrayList<SingleItemModel> allItemsInSection;

	public SectionDataModel(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getHeaderTitle() {
		return headerTitle;
	}

	public void setHeaderTitle(String headerTitle) {
		this.headerTitle = headerTitle;
	}

	public ArrayList<SingleItemModel> getAllItemsInSection() {
		// Returns the stored list itself, or null before setAllItemsInSection runs, so a caller's
		// changes to it change the section.
		return allItemsInSection;
	}

	public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
		this.allItemsInSection = allItemsInSection;
	}
}

package com.valvora.MFBOSS.bean;

/**
 * Whether one option of a test question is the chosen one.
 */
public class AptitudeSelectedAnswer {

	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

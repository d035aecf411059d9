package com.valvora.MFBOSS.bean;

/**
 * A notice of the notice list: a plain row, or an expandable one with a description, a date line
 * and an optional attachment link.
 */
public class Item {

	private String text = "";
	private String subText = "";
	private String desc = "";
	private String attachment = "";
	private boolean expandable;
	private boolean attachmentexists;
	private boolean changed;

	public String getText() {
		return text;
	}

	public String getSubText() {
		return subText;
	}

	public String getDesc() {
		return desc;
	}

	public String getAttachment() {
		return attachment;
	}

	public boolean isExpandable() {
		return expandable;
	}

	public boolean isAttachmentexists() {
		return attachmentexists;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}

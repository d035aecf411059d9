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

	/** A notice with a description or an attachment is expandable. */
	public Item(String text, String subText, String desc, String attachment) {
		this.text = text;
		this.subText = subText;
		this.desc = desc;
		this.attachment = attachment;
		expandable = !desc.isEmpty() || !attachment.isEmpty();
		attachmentexists = !attachment.isEmpty();
	}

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

/*
 * Describes one row of a menu or of a filter list and passes it between screens through a Parcel.
 * Only title, icon, the checked flag and desc cross the Parcel, written and read in that same
 * order, so writeToParcel and the Parcel constructor must change together.
 */
package com.valvora.MFBOSS.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A menu row (title with an icon resource or drawable) or a filter choice (title, checked flag,
 * description). Parcelable for the filter screen; the drawable is neither parcelled nor stored by
 * Gson.
 */
public class MenuBean implements Parcelable {

	private String title = "";
	private int icon;
	/**
	 * Because this field is not written to the Parcel, a bean rebuilt from one has a null
	 * drawIcon, and the int icon is the only image reference left.
	 */
	private transient Drawable drawIcon;
	private boolean sItem;
	private String desc = "";

	public MenuBean() {
	}

	public MenuBean(String title, Drawable drawIcon) {
		this.title = title;
		this.drawIcon = drawIcon;
	}

	/**
	 * sItem is a boxed Boolean that gets unboxed into the primitive field, so passing null here
	 * throws NullPointerException.
	 */
	public MenuBean(String title, Boolean sItem, String desc) {
		this.title = title;
		this.sItem = sItem;
		this.desc = desc;
	}

	protected MenuBean(Parcel in) {
		title = in.readString();
		icon = in.readInt();
		// The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		sItem = in.readByte() != 0;
		desc = in.readString();
	}

	public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
		@Override
		public MenuBean createFromParcel(Parcel in) {
			return new MenuBean(in);
		}

		@Override
		public MenuBean[] newArray(int size) {
			return new MenuBean[size];
		}
	};

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public Drawable getDrawIcon() {
		return drawIcon;
	}

	public boolean getsItem() {
		return sItem;
	}

	public void setsItem(boolean sItem) {
		this.sItem = sItem;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeInt(icon);
		dest.writeByte((byte) (sItem ? 1 : 0));
		dest.writeString(desc);
	}
}

/*
 * Carries one person of a people search as strings fixed at construction, plus a selected flag
 * that a list screen can flip. Apart from selected, nothing changes after construction, and each
 * getter returns its value exactly as given, null included.
 */
package com.valvora.MFBOSS.bean;

/**
 * A person from the people search (students, members, alumni, message recipients).
 */
public class SearchStudentsMessageBean {

	private String userType;
	private String city;
	private String setting_pro;
	private String regNo;
	private String img;
	private String instId;
	private String mobile;
	private String name;
	private String status;
	private String id;
	private String created_date;
	private String instName;
	private String email;
	private boolean selected;
	private String summary;
	private String profile_url;
	private String color_code;

	/**
	 * All seventeen arguments are positional and almost all are String, so the compiler cannot
	 * catch two swapped values; callers must keep this exact order, with selected as the
	 * fourteenth argument.
	 */
	public SearchStudentsMessageBean(String userType, String city, String setting_pro, String regNo, String img,
									 String instId, String mobile, String name, String status, String id,
									 String created_date, String instName, String email, boolean selected,
									 String summary, String profile_url, String color_code) {
		this.userType = userType;
		this.city = city;
		this.setting_pro = setting_pro;
		this.regNo = regNo;
		this.img = img;
		this.instId = instId;
		this.mobile = mobile;
		this.name = name;
		this.status = status;
		this.id = id;
		this.created_date = created_date;
		this.instName = instName;
		this.email = email;
		this.selected = selected;
		this.summary = summary;
		this.profile_url = profile_url;
		this.color_code = color_code;
	}

	public String getUserType() {
		return userType;
	}

	public String getCity() {
		return city;
	}

	public String getSetting_pro() {
		return setting_pro;
	}

	public String getRegNo() {
		return regNo;
	}

	public String getImg() {
		return img;
	}

	public String getInstId() {
		return instId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * The only setter: selection state lives in the bean itself, so every list holding the same
	 * instance sees the change.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSummary() {
		return summary;
	}

	public String getProfile_url() {
		return profile_url;
	}

	public String getColor_code() {
		return color_code;
	}
}

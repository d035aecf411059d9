/*
 * One mutable row type shared by three lists: a store (name, URL, logo, book count), a student of
 * an attendance list (first name, register number, role, e-mail) and a line of an attendance
 * report (period, subject, present, absent and total counts, class, faculty, download link).
 * Whoever fills it sets only the fields of its own kind and leaves the rest at their defaults.
 */
package com.valvora.MFBOSS.bean;

/**
 * A store of the store list, a student of an attendance list, or a row of an attendance report.
 */
public class StoreBean {

	/**
	 * Every field starts as "", so a getter returns "" for anything that was never set; only a
	 * setter called with null can make a getter return null.
	 */
	private String id = "";
	private String userId = "";
	private String name = "";
	private String storeURL = "";
	private String storeLogo = "";
	private String booksCount = "";
	private String email = "";
	private String roleId = "";
	private String firstName = "";
	private String registerNo = "";
	private String period = "";
	private String subjectName = "";
	/**
	 * The report counts are kept as text as received; nothing here parses them or checks that
	 * present plus absent equals the total.
	 */
	private String totalpresent = "";
	private String totalStud = "";
	private String totalAbsent = "";
	private String reportclassName = "";
	private String facultyName = "";
	private String downloadLink = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * name, storeURL, storeLogo, booksCount, email and roleId can only be written here; this class
	 * has no getter for them.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setStoreURL(String storeURL) {
		this.storeURL = storeURL;
	}

	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}

	public void setBooksCount(String booksCount) {
		this.booksCount = booksCount;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setRegisterNo(String registerNo) {
		this.registerNo = registerNo;
	}

	public String getPeriod() {
		return period;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTotalpresent() {
		return totalpresent;
	}

	public String getTotalStud() {
		return totalStud;
	}

	public String getTotalAbsent() {
		return totalAbsent;
	}

	public String getReportclassName() {
		return reportclassName;
	}

	public String getFacultyName() {
		return facultyName;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getRegisterNo() {
		return registerNo;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setTotalpresent(String totalpresent) {
		this.totalpresent = totalpresent;
	}

	public void setTotalStud(String totalStud) {
		this.totalStud = totalStud;
	}

	public void setTotalAbsent(String totalAbsent) {
		this.totalAbsent = totalAbsent;
	}

	public void setReportclassName(String reportclassName) {
		this.reportclassName = reportclassName;
	}

	public void setFacultyName(String facultyName) {
		this.facultyName = facultyName;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}
}

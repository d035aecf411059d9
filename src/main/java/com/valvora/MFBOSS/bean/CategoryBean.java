/*
 * Stores text values for several kinds of rows, grouped by field-name prefix (scholorship_, news_,
 * event_, company_ and others), plus nested lists of further CategoryBean instances, so one class
 * can act both as a single row and as a container of grouped rows. Every method is a plain getter
 * or setter over one field, with no validation, conversion or cross-field logic, so calls may come
 * in any order. Most String fields default to an empty string, while categoryId, categoryName,
 * booksCount and every list-of-lists field default to null, and userDetails starts as an empty
 * list.
 */
package com.valvora.MFBOSS.bean;

import java.util.ArrayList;

public class CategoryBean {

	// Scholarship
	private String scholorship_id = "";
	private String scholorship_img = "";
	private String scholorship_title = "";
	private String scholorship_grad = "";
	private String scholorship_rupee = "";
	private String scholorship_date = "";
	private String scholorship_url = "";

	/**
	 * Declared without initializers, these three read back as null until set: on a fresh bean
	 * getCategoryId returns null while getName returns "", so callers that concatenate or compare
	 * them must handle both cases.
	 */
	private String categoryId, categoryName, booksCount;
	private String regNo = "";
	private String img = "";
	/**
	 * InstId begins with a capital letter, so its setter's lowercase parameter instId does not
	 * shadow it and the assignment needs no this qualifier; the same holds for Snippet and
	 * Settings_pro.
	 */
	private String InstId = "";
	private String professional_title_s = "";
	private String name = "";
	private String categoriesId = "";
	private String id = "";
	private String created_date = "";
	private String instName = "";
	private String email = "";
	private String summary = "";
	private String profile_url = "";
	/**
	 * role and the capitalised Role declared further down are two separate fields; getRole and
	 * setRole read and write only this lowercase one.
	 */
	private String role = "";
	/**
	 * city_s is separate from the city field declared further down, each with its own accessor
	 * pair, so setting one leaves the other unchanged.
	 */
	private String city_s = "";
	private String mobile = "";
	
	private String title = "";
	private String company_name = "";
	private String company_loc = "";
	private String Snippet = "";
	
	private String news_id = "";
	private String news_title = "";
	private String news_desc = "";
	private String news_img = "";
	private String news_url = "";
	private String active_date = "";
	
	private String eventid = "";
	private String event_img = "";
	private String event_title = "";
	private String event_org = "";
	private String event_loc = "";
	private String event_start_date = "";
	private String event_end_date = "";
	private String event_start_time = "";
	private String event_end_time = "";
	/**
	 * The field and its accessors use the spelling evet_status, so code looking up this value must
	 * call getEvet_status and setEvet_status.
	 */
	private String evet_status = "";
	private String event_url = "";
	
	private String job_url = "";
	private String prof_title = "";
	private String color_code = "";
	
	private String connection = "";
	private String location = "";
	private String profile_image = "";
	private String sc = "";
	private String type = "";
	
	/**
	 * Each list-of-lists field is null until its setter runs, so callers must check for null
	 * before iterating; the inner lists hold further CategoryBean instances, letting one bean
	 * carry grouped rows of its own type.
	 */
	private ArrayList<ArrayList<CategoryBean>> internlistarray;
	private ArrayList<ArrayList<CategoryBean>> joblistarray;
	private ArrayList<ArrayList<CategoryBean>> newslistarray;
	private ArrayList<ArrayList<CategoryBean>> eventslistarray;
	/**
	 * scholorshiparraylist is reached through two accessor pairs,
	 * getScholorshiparray/setScholorshiparray and getScholorshiparraylist/setScholorshiparraylist,
	 * and a write through either pair is what both getters then return.
	 */
	private ArrayList<ArrayList<CategoryBean>> scholorshiparraylist;
	
	/**
	 * Unlike the other list fields, userDetails starts as an empty ArrayList, so getUserDetails on
	 * a fresh bean returns an empty list rather than null; it is also public, so code can add to
	 * or replace it without the accessors.
	 */
	public ArrayList<com.valvora.MFBOSS.bean.CategoryBean> userDetails = new ArrayList<CategoryBean>();
	
	private String groupid = "";
	private String groupname = "";
	private String city = "";
	private String Role = "";
	private String setting_profile = "";
	/**
	 * color_code_s is independent of color_code declared earlier; each has its own getter and
	 * setter.
	 */
	private String color_code_s = "";
	/**
	 * Settings_pro is distinct from setting_profile two lines up; getSettings_pro and
	 * getSetting_profile differ by one letter and return different fields.
	 */
	private String Settings_pro = "";
	private String likeCount_s = "";
	private String viewCount_s = "";
	private String connectedUserId_s = "";
	private String ucash = "";
	private String academic_s = "";
	private String experience_s = "";
	private String profile_percent_s = "";
	private String specialiation_s = "";
	public String getGroupid() {
		return groupid;
	}

	/**
	 * This and every other setter stores its argument as given with no check, so passing null
	 * replaces the "" default and later getters return null.
	 */
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSetting_profile() {
		return setting_profile;
	}

	public void setSetting_profile(String setting_profile) {
		this.setting_profile = setting_profile;
	}

	public String getColor_code_s() {
		return color_code_s;
	}

	public void setColor_code_s(String color_code_s) {
		this.color_code_s = color_code_s;
	}

	
	public String getSettings_pro() {
		return Settings_pro;
	}

	public void setSettings_pro(String settings_pro) {
		Settings_pro = settings_pro;
	}

	
	public String getLikeCount_s() {
		return likeCount_s;
	}

	public void setLikeCount_s(String likeCount_s) {
		this.likeCount_s = likeCount_s;
	}

	

	public String getViewCount_s() {
		return viewCount_s;
	}

	public void setViewCount_s(String viewCount_s) {
		this.viewCount_s = viewCount_s;
	}

	public String getConnectedUserId_s() {
		return connectedUserId_s;
	}

	public void setConnectedUserId_s(String connectedUserId_s) {
		this.connectedUserId_s = connectedUserId_s;
	}

	public String getUcash() {
		return ucash;
	}

	public void setUcash(String ucash) {
		this.ucash = ucash;
	}

	public String getAcademic_s() {
		return academic_s;
	}

	public void setAcademic_s(String academic_s) {
		this.academic_s = academic_s;
	}

	public String getExperience_s() {
		return experience_s;
	}

	public void setExperience_s(String experience_s) {
		this.experience_s = experience_s;
	}

	public String getProfile_percent_s() {
		return profile_percent_s;
	}

	public void setProfile_percent_s(String profile_percent_s) {
		this.profile_percent_s = profile_percent_s;
	}

	public String getSpecialiation_s() {
		return specialiation_s;
	}

	public void setSpecialiation_s(String specialiation_s) {
		this.specialiation_s = specialiation_s;
	}

	public String getCity_s() {
		return city_s;
	}

	public void setCity_s(String city_s) {
		this.city_s = city_s;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	private ArrayList<ArrayList<CategoryBean>> invitationList;
	/**
	 * Returns the stored reference itself, so changes the caller makes to the returned list are
	 * visible through this bean and through anyone else holding it; the same holds for every list
	 * getter here.
	 */
	public ArrayList<ArrayList<CategoryBean>> getInvitationList() {
		return invitationList;
	}

	public void setInvitationList(ArrayList<ArrayList<CategoryBean>> invitationList) {
		this.invitationList = invitationList;
	}

	

	

	/**
	 * These accessors appear before the connectList1 to connectList3 fields they use, which Java
	 * allows because fields are visible throughout the class body regardless of declaration order.
	 */
	public ArrayList<ArrayList<CategoryBean>> getConnectList1() {
		return connectList1;
	}

	public void setConnectList1(ArrayList<ArrayList<CategoryBean>> connectList1) {
		this.connectList1 = connectList1;
	}

	public ArrayList<ArrayList<CategoryBean>> getConnectList2() {
		return connectList2;
	}

	public void setConnectList2(ArrayList<ArrayList<CategoryBean>> connectList2) {
		this.connectList2 = connectList2;
	}

	

	public ArrayList<ArrayList<CategoryBean>> getConnectList3() {
		return connectList3;
	}

	public void setConnectList3(ArrayList<ArrayList<CategoryBean>> connectList3) {
		this.connectList3 = connectList3;
	}

	/**
	 * connectList, connectList1, connectList2 and connectList3 are four independent fields;
	 * setting one never changes what the others return, and all start null.
	 */
	private ArrayList<ArrayList<CategoryBean>> connectList1;
	private ArrayList<ArrayList<CategoryBean>> connectList2;
	private ArrayList<ArrayList<CategoryBean>> connectList3;
 public ArrayList<ArrayList<CategoryBean>> getConnectList() {
		return connectList;
	}

	public void setConnectList(ArrayList<ArrayList<CategoryBean>> connectList) {
		this.connectList = connectList;
	}

	private ArrayList<ArrayList<CategoryBean>> connectList;
public String getProfessional_title_s() {
		return professional_title_s;
	}

	public void setProfessional_title_s(String professional_title_s) {
		this.professional_title_s = professional_title_s;
	}

public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getInstId() {
		return InstId;
	}

	public void setInstId(String instId) {
		InstId = instId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategoriesId() {
		return categoriesId;
	}

	public void setCategoriesId(String categoriesId) {
		this.categoriesId = categoriesId;
	}

	/**
	 * id is separate from the prefixed ids such as news_id, eventid and scholorship_id; each has
	 * its own accessors and none is derived from another.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public String getInstName() {
		return instName;
	}

	public void setInstName(String instName) {
		this.instName = instName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getProfile_url() {
		return profile_url;
	}

	public void setProfile_url(String profile_url) {
		this.profile_url = profile_url;
	}

	/**
	 * Returns null rather than "" when setCategoryId was never called, because categoryId has no
	 * initializer.
	 */
	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * booksCount is held as text and may be null, so numeric use needs a null check and parsing:
	 * Integer.parseInt on "12" gives 12, while null throws NumberFormatException.
	 */
	public String getBooksCount() {
		return booksCount;
	}

	public void setBooksCount(String booksCount) {
		this.booksCount = booksCount;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_loc() {
		return company_loc;
	}

	public void setCompany_loc(String company_loc) {
		this.company_loc = company_loc;
	}

	public String getSnippet() {
		return Snippet;
	}

	public void setSnippet(String snippet) {
		Snippet = snippet;
	}
	
	
	
	public String getProf_title() {
		return prof_title;
	}

	public void setProf_title(String prof_title) {
		this.prof_title = prof_title;
	}

	public String getColor_code() {
		return color_code;
	}

	public void setColor_code(String color_code) {
		this.color_code = color_code;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getProfile_image() {
		return profile_image;
	}

	public void setProfile_image(String profile_image) {
		this.profile_image = profile_image;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<ArrayList<CategoryBean>> getInternlistarray() {
		return internlistarray;
	}

	public void setInternlistarray(ArrayList<ArrayList<CategoryBean>> internlistarray) {
		this.internlistarray = internlistarray;
	}

	public ArrayList<ArrayList<CategoryBean>> getNewslistarray() {
		return newslistarray;
	}

	public void setNewslistarray(ArrayList<ArrayList<CategoryBean>> newslistarray) {
		this.newslistarray = newslistarray;
	}

	public ArrayList<ArrayList<CategoryBean>> getEventslistarray() {
		return eventslistarray;
	}

	public void setEventslistarray(ArrayList<ArrayList<CategoryBean>> eventslistarray) {
		this.eventslistarray = eventslistarray;
	}

	/**
	 * Returns the same field as getScholorshiparraylist further down; if setScholorshiparraylist
	 * stored list A, this returns A too.
	 */
	public ArrayList<ArrayList<CategoryBean>> getScholorshiparray() {
		return scholorshiparraylist;
	}

	public void setScholorshiparray(ArrayList<ArrayList<CategoryBean>> scholorshiparraylist) {
		this.scholorshiparraylist = scholorshiparraylist;
	}

	public String getNews_url() {
		return news_url;
	}

	public void setNews_url(String news_url) {
		this.news_url = news_url;
	}

	public String getEvent_img() {
		return event_img;
	}

	public void setEvent_img(String event_img) {
		this.event_img = event_img;
	}

	public String getEvent_title() {
		return event_title;
	}

	public void setEvent_title(String event_title) {
		this.event_title = event_title;
	}

	public String getEvent_org() {
		return event_org;
	}

	public void setEvent_org(String event_org) {
		this.event_org = event_org;
	}

	public String getEvent_loc() {
		return event_loc;
	}

	public void setEvent_loc(String event_loc) {
		this.event_loc = event_loc;
	}

	
	public String getEvet_status() {
		return evet_status;
	}

	public void setEvet_status(String evet_status) {
		this.evet_status = evet_status;
	}

	public String getEvent_url() {
		return event_url;
	}

	public void setEvent_url(String event_url) {
		this.event_url = event_url;
	}

	public String getScholorship_img() {
		return scholorship_img;
	}

	public void setScholorship_img(String scholorship_img) {
		this.scholorship_img = scholorship_img;
	}

	public String getScholorship_title() {
		return scholorship_title;
	}

	public void setScholorship_title(String scholorship_title) {
		this.scholorship_title = scholorship_title;
	}

	public String getScholorship_grad() {
		return scholorship_grad;
	}

	public void setScholorship_grad(String scholorship_grad) {
		this.scholorship_grad = scholorship_grad;
	}

	public String getScholorship_rupee() {
		return scholorship_rupee;
	}

	public void setScholorship_rupee(String scholorship_rupee) {
		this.scholorship_rupee = scholorship_rupee;
	}

	public String getScholorship_date() {
		return scholorship_date;
	}

	public void setScholorship_date(String scholorship_date) {
		this.scholorship_date = scholorship_date;
	}

	public String getScholorship_url() {
		return scholorship_url;
	}

	public void setScholorship_url(String scholorship_url) {
		this.scholorship_url = scholorship_url;
	}

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public String getNews_desc() {
		return news_desc;
	}

	public void setNews_desc(String news_desc) {
		this.news_desc = news_desc;
	}

	public String getNews_img() {
		return news_img;
	}

	public void setNews_img(String news_img) {
		this.news_img = news_img;
	}

	public String getJob_url() {
		return job_url;
	}

	public void setJob_url(String job_url) {
		this.job_url = job_url;
	}

	

	/**
	 * Returns the live list; a caller that adds rows here changes this bean without calling
	 * setUserDetails.
	 */
	public ArrayList<com.valvora.MFBOSS.bean.CategoryBean> getUserDetails() {
		return userDetails;
	}

	/**
	 * Replaces the list reference rather than copying into the existing list; passing null makes
	 * getUserDetails return null, losing the empty-list default.
	 */
	public void setUserDetails(ArrayList<com.valvora.MFBOSS.bean.CategoryBean> userDetails) {
		this.userDetails = userDetails;
	}

	public ArrayList<ArrayList<CategoryBean>> getJoblistarray() {
		return joblistarray;
	}

	public void setJoblistarray(ArrayList<ArrayList<CategoryBean>> joblistarray) {
		this.joblistarray = joblistarray;
	}

	public ArrayList<ArrayList<CategoryBean>> getScholorshiparraylist() {
		return scholorshiparraylist;
	}

	public void setScholorshiparraylist(
			ArrayList<ArrayList<CategoryBean>> scholorshiparraylist) {
		this.scholorshiparraylist = scholorshiparraylist;
	}

	public String getEventid() {
		return eventid;
	}

	/**
	 * The event id field is named eventid, without the underscore used by the other event_ fields,
	 * so its accessors are getEventid and setEventid.
	 */
	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public String getEvent_start_date() {
		return event_start_date;
	}

	public void setEvent_start_date(String event_start_date) {
		this.event_start_date = event_start_date;
	}

	public String getEvent_end_date() {
		return event_end_date;
	}

	public void setEvent_end_date(String event_end_date) {
		this.event_end_date = event_end_date;
	}

	public String getEvent_start_time() {
		return event_start_time;
	}

	public void setEvent_start_time(String event_start_time) {
		this.event_start_time = event_start_time;
	}

	public String getEvent_end_time() {
		return event_end_time;
	}

	public void setEvent_end_time(String event_end_time) {
		this.event_end_time = event_end_time;
	}

	public String getScholorship_id() {
		return scholorship_id;
	}

	public void setScholorship_id(String scholorship_id) {
		this.scholorship_id = scholorship_id;
	}

	public String getActive_date() {
		return active_date;
	}

	public void setActive_date(String active_date) {
		this.active_date = active_date;
	}

}

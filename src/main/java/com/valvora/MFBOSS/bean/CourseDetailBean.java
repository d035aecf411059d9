/*
 * Plain holder of course detail values kept as public string fields, which are read and written
 * directly rather than through accessors; lType is the only field that also has a getter and
 * setter.
 */
package com.valvora.MFBOSS.bean;

import java.util.ArrayList;

public class CourseDetailBean {
	public String id;
	public String name;
	public String dis_rs;
	public String dis_price;
	public String price;
	public String course_image;
	public String certifiedBy;
	public String addedLibrary;
	public String author;

	public String final_price;
	public String dis_percent;
	public String dis_type;
	public String course_type;
	public String ctype;
	public String gst_price;
	/**
	 * Starts as an empty list so callers can add topics without a null check; assigning a new list
	 * to the field replaces the old one.
	 */
	public ArrayList<TopicsBean> topic_list=new ArrayList<TopicsBean>();
	
	public String description;
	public String course_duration;
	public String startDate;
	public String endDate;
	public String reg_startDate;
	public String reg_endDate;
	public String batchid;
	public String status;
	public String priceType;
	public String coursePublished;
	public String enrollStatus;
	
	public String lType;

	public String getlType() {
		return lType;
	}

	public void setlType(String lType) {
		this.lType = lType;
	}
}

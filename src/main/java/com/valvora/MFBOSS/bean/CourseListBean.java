/*
 * Describes one course in a listing: identity, batch, pricing and discount figures, dates, status
 * strings and links, all held as strings except the boxed myCourseStatus flag. The fields are
 * public, so callers can set them directly or through the setters. The two routes behave the same
 * except for the course image, whose setter also copies the value into imageUrl. Numeric-looking
 * values such as prices, duration and percentage are stored as text and are never parsed here.
 */
package com.valvora.MFBOSS.bean;

public class CourseListBean {
	public String id;
	public String name ;
	public String batchid;
	public String price;
	public String course_type;
	public String course_image;
	public String certifiedBy;
	public String add_library;
	public String ctype;
	public String gst_price;
	public String final_price;
	public String dis_type;
	public String dis_percent;
	public String dis_rs;
	public String dis_price;
	public String priceType;
	public String author;
	public String started;
	public String courseStatus;
	/**
	 * Boxed Boolean defaulting to false; setMyCourseStatus accepts null, so callers that unbox
	 * getMyCourseStatus() into a boolean must handle a null value.
	 */
	public Boolean myCourseStatus=false;
	public String registrationOpenDate;
	public String registrationEndDate;
	public String udemyCourses;
	public String udemyURL;
	/**
	 * Package-private with no accessor in this class; it is written only by setCourse_image, so
	 * assigning course_image directly leaves it unchanged.
	 */
	String imageUrl;
	/**
	 * duration defaults to "0" while the string fields below default to "", so an unset duration
	 * reads as zero and an unset date or status reads as empty; the fields above have no
	 * initializer and read null until set.
	 */
	public String duration="0";
	public String learning_hours="";
	public String coursePrecentage="";
	public String startDate="";
	public String endDate="";
	public String openDuration="";
	public String openPeriod="";
	public String courseTimeStatus="";
	public String certificate="";




	/**
	 * Leaves every field at its declared default: null, "", "0" or false.
	 */
	public CourseListBean() {

	}
	/**
	 * Sets only id and add_library; all other fields keep their declared defaults.
	 */
	public CourseListBean(String id, String add_library) {
		this.id = id;
		this.add_library = add_library;
	}

	public String  getPriceType() {
		return priceType;
	}
	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBatchid() {
		return batchid;
	}

	public void setBatchid(String batchid) {
		this.batchid = batchid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public String getCourse_type() {
		return course_type;
	}
	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}
	public String getCourse_image() {
		return course_image;
	}
	public void setCourse_image(String course_image) {
		// Writes imageUrl together with course_image, so after this call both hold the same value;
		// for example, setCourse_image("a.png") leaves both fields equal to "a.png".
		this.imageUrl = course_image;
		this.course_image = course_image;
	}
	public String getCertifiedBy() {
		return certifiedBy;
	}
	public void setCertifiedBy(String certifiedBy) {
		this.certifiedBy = certifiedBy;
	}
	public String getAdd_library() {
		return add_library;
	}

	public void setAdd_library(String add_library) {
		this.add_library = add_library;
	}
	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getGst_price() {
		return gst_price;
	}

	public void setGst_price(String gst_price) {
		this.gst_price = gst_price;
	}

	public String getFinal_price() {
		return final_price;
	}

	public void setFinal_price(String final_price) {
		this.final_price = final_price;
	}

	public String getDis_type() {
		return dis_type;
	}

	public void setDis_type(String dis_type) {
		this.dis_type = dis_type;
	}

	public String getDis_percent() {
		return dis_percent;
	}

	public void setDis_percent(String dis_percent) {
		this.dis_percent = dis_percent;
	}

	public String getDis_rs() {
		return dis_rs;
	}

	public void setDis_rs(String dis_rs) {
		this.dis_rs = dis_rs;
	}
	public String getDis_price() {
		return dis_price;
	}
	public void setDis_price(String dis_price) {
		this.dis_price = dis_price;
	}
	public String getStarted() {
		return started;
	}
	public void setStarted(String started) {
		this.started = started;
	}

	public String getCourseStatus() {
		return courseStatus;
	}
	public void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}
	/**
	 * Returns the Boolean object itself, which is false unless a setter or a direct assignment
	 * changed it.
	 */
	public Boolean getMyCourseStatus() {
		return myCourseStatus;
	}
	public void setMyCourseStatus(Boolean myCourseStatus) {
		this.myCourseStatus = myCourseStatus;
	}
	public String getRegistrationOpenDate() {
		return registrationOpenDate;
	}
	public void setRegistrationOpenDate(String registrationOpenDate) {
		this.registrationOpenDate = registrationOpenDate;
	}
	public String getUdemyCourses() {
		return udemyCourses;
	}
	public void setUdemyCourses(String udemyCourses) {
		this.udemyCourses = udemyCourses;
	}
	public String getUdemyURL() {
		return udemyURL;
	}
	public void setUdemyURL(String udemyURL) {
		this.udemyURL = udemyURL;
	}
	public String getRegistrationEndDate() {
		return registrationEndDate;
	}
	public void setRegistrationEndDate(String registrationEndDate) {
		this.registrationEndDate = registrationEndDate;
	}
	/**
	 * Returns "0" until set, not an empty string like the neighbouring fields.
	 */
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getLearning_hours() {
		return learning_hours;
	}
	public void setLearning_hours(String learning_hours) {
		this.learning_hours = learning_hours;
	}
	/**
	 * Returns the percentage text exactly as stored, "" when unset; no range check is made.
	 */
	public String getCoursePrecentage() {
		return coursePrecentage;
	}
	public void setCoursePrecentage(String coursePrecentage) {
		this.coursePrecentage = coursePrecentage;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getOpenDuration() {
		return openDuration;
	}
	public void setOpenDuration(String openDuration) {
		this.openDuration = openDuration;
	}
	public String getOpenPeriod() {
		return openPeriod;
	}
	public void setOpenPeriod(String openPeriod) {
		this.openPeriod = openPeriod;
	}
	public String getCourseTimeStatus() {
		return courseTimeStatus;
	}
	public void setCourseTimeStatus(String courseTimeStatus) {
		this.courseTimeStatus = courseTimeStatus;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}


}

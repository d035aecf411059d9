/*
 * Serializable bag of string fields that carries department, class, subject, pricing, coupon,
 * reward, book and publisher values, plus two nested lists of further ContentBean rows. Each
 * accessor reads or writes one field directly, with no conversion or checks, so prices, amounts
 * and points stay strings and callers must parse them. Fields given "" at declaration return an
 * empty string until set, and the rest return null. Some accessor pairs with different spellings
 * (setID/setId, getID/getId, setURL/setUrl, getURL/getUrl) reach the same field, so a value
 * written through one spelling is read back through the other.
 */
package com.valvora.MFBOSS.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The annotation only silences the compiler's serial warning; serialization still uses the
 * serialVersionUID constant declared at the end of the class.
 */
@SuppressWarnings("serial")
public class ContentBean implements Serializable {
	
	public String getFixedGst() {
		return fixedGst;
	}
	public void setFixedGst(String fixedGst) {
		this.fixedGst = fixedGst;
	}
    
    public String getCouponId() {
        return couponId;
    }
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
    
    public String getTotal_gst() {
        return total_gst;
    }
    public void setTotal_gst(String total_gst) {
        this.total_gst = total_gst;
    }
    public String getTotal_payment() {
        return total_payment;
    }
    public void setTotal_payment(String total_payment) {
        this.total_payment = total_payment;
    }
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public String getOriginalPrice() {
		return OriginalPrice;
	}
	/**
	 * The field is spelled OriginalPrice and the parameter originalPrice, which differ only in
	 * case, so the assignment needs no this. prefix.
	 */
	public void setOriginalPrice(String originalPrice) {
		OriginalPrice = originalPrice;
	}
	public String getSellingPrice() {
		return sellingPrice;
	}
	public void setSellingPrice(String sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
	public String getGstAmt() {
		return gstAmt;
	}
	public void setGstAmt(String gstAmt) {
		this.gstAmt = gstAmt;
	}
	public String getNetPrice() {
		return netPrice;
	}
	public void setNetPrice(String netPrice) {
		this.netPrice = netPrice;
	}
	/**
	 * Returns the stored list object itself, so changes a caller makes to it or to its inner lists
	 * show up in this bean; the value is null until setMclassArrlist runs.
	 */
	public ArrayList<ArrayList<ContentBean>> getMclassArrlist() {
		return mclassArrlist;
	}
	public void setMclassArrlist(ArrayList<ArrayList<ContentBean>> mclassArrlist) {
		this.mclassArrlist = mclassArrlist;
	}
	/**
	 * Rows grouped as a list of lists of ContentBean; it has no initializer, so it starts as null
	 * rather than as an empty list.
	 */
	private ArrayList<ArrayList<ContentBean>> mclassArrlist;
	
	public String getDept_id() {
		return dept_id;
	}
	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
	
	public String getSubject_code() {
		return subject_code;
	}
	public void setSubject_code(String subject_code) {
		this.subject_code = subject_code;
	}
	
	public String getSubject_code_id() {
		return subject_code_id;
	}
	public void setSubject_code_id(String subject_code_id) {
		this.subject_code_id = subject_code_id;
	}

	/**
	 * Like getMclassArrlist, this hands back the same nested list reference that was set, or null
	 * if none was.
	 */
	public ArrayList<ArrayList<ContentBean>> getMrewardlist() {
		return mrewardlist;
	}
	public void setMrewardlist(ArrayList<ArrayList<ContentBean>> mrewardlist) {
		this.mrewardlist = mrewardlist;
	}
	private ArrayList<ArrayList<ContentBean>> mrewardlist;
	/**
	 * The fields from here through subject_code_id start as "", so they never read as null before
	 * their setter runs and can be concatenated or compared without null checks; passing null to a
	 * setter still stores null.
	 */
	private String dept_id = "" ;
	private String dept_name = "" ;
	private String total_gst = "" ;
	private String fixedGst = "" ;
	private String couponId = "" ;
	private String total_payment = "" ;
	private String couponCode = "" ;
	private String OriginalPrice = "" ;
	private String sellingPrice = "" ;
	private String gstAmt = "" ;
	private String netPrice = "" ;
	
	private String class_id = "" ;
	private String class_name ="";
	private String subject_code ="" ;
	private String subject_code_id ="";
	
	/**
	 * The fields from here down have no initializer and stay null until set, unlike the
	 * empty-string group above.
	 */
	private String name;
	private String id;
	private String url;
	private String reward_id;
	private String reward_identifier_id;
	private String reward_type;
	private String points;
	private String date;
	private String last_activate_date;
	private String referral_code;
	private String tot_reward_points;
	private String bookid;
	private String bookname;
	private String subjectcode;
	private String bookprice;
	private String cntCatName;
	private String bookimage;
	private String image_path;
	private String content_code;
	/**
	 * publisher_id starts as "" rather than null, unlike the fields around it.
	 */
	private String publisher_id = "";
	
	private String price;
	private String type;
	private String total_price;
	private String discountAmt;
	//----------publisher list
	private String publisherName;
	
	public String getValvoraPublisherId() {
		return valvoraPublisherId;
	}
	public void setValvoraPublisherId(String valvoraPublisherId) {
		this.valvoraPublisherId = valvoraPublisherId;
	}

	/**
	 * valvoraPublisherId is a separate field from publisher_id, so setting one leaves the other
	 * unchanged.
	 */
	private String valvoraPublisherId;
	
	public String getPublisher_id() {
		return publisher_id;
	}
	public void setPublisher_id(String publisher_id) {
		this.publisher_id = publisher_id;
	}
	private String couponStaus;
	
	public String getCouponStaus() {
		return couponStaus;
	}
	public void setCouponStaus(String couponStaus) {
		this.couponStaus = couponStaus;
	}
	private String walletAmt;
	public String getWalletAmt() {
		return walletAmt;
	}
	public void setWalletAmt(String walletAmt) {
		this.walletAmt = walletAmt;
	}
	public String getPublisherName() {
		return publisherName;
	}
	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}
	
	private String discount_price;
	private String discount_percent;
	public String getDiscount_price() {
		return discount_price;
	}
	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}
	public String getDiscount_percent() {
		return discount_percent;
	}
	public void setDiscount_percent(String discount_percent) {
		this.discount_percent = discount_percent;
	}
	/**
	 * setID and setId both assign id, and getID and getId both read it, so code that uses either
	 * naming style sees the same value.
	 */
	public void setID(String obj){
	    this.id=obj;
	}
	/**
	 * setURL and setUrl both write url, and getURL and getUrl both return it.
	 */
	public void setURL(String obj){
	    this.url=obj;
	}
	
	public String getID(){
	    return id;
	}
	public String getURL(){
	    return url;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getReward_id() {
		return reward_id;
	}
	public void setReward_id(String reward_id) {
		this.reward_id = reward_id;
	}
	public String getReward_identifier_id() {
		return reward_identifier_id;
	}
	public void setReward_identifier_id(String reward_identifier_id) {
		this.reward_identifier_id = reward_identifier_id;
	}
	public String getReward_type() {
		return reward_type;
	}
	public void setReward_type(String reward_type) {
		this.reward_type = reward_type;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getLast_activate_date() {
		return last_activate_date;
	}
	public void setLast_activate_date(String last_activate_date) {
		this.last_activate_date = last_activate_date;
	}
	public String getReferral_code() {
		return referral_code;
	}
	public void setReferral_code(String referral_code) {
		this.referral_code = referral_code;
	}
	public String getTot_reward_points() {
		return tot_reward_points;
	}
	public void setTot_reward_points(String tot_reward_points) {
		this.tot_reward_points = tot_reward_points;
	}
	public String getBookid() {
		return bookid;
	}
	public void setBookid(String bookid) {
		this.bookid = bookid;
	}
	public String getBookname() {
		return bookname;
	}
	public void setBookname(String bookname) {
		this.bookname = bookname;
	}
	public String getSubjectcode() {
		return subjectcode;
	}
	public void setSubjectcode(String subjectcode) {
		this.subjectcode = subjectcode;
	}
	public String getBookprice() {
		return bookprice;
	}
	public void setBookprice(String bookprice) {
		this.bookprice = bookprice;
	}
	public String getCntCatName() {
		return cntCatName;
	}
	public void setCntCatName(String cntCatName) {
		this.cntCatName = cntCatName;
	}
	public String getBookimage() {
		return bookimage;
	}
	public void setBookimage(String bookimage) {
		this.bookimage = bookimage;
	}
	public String getImage_path() {
		return image_path;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public String getContent_code() {
		return content_code;
	}
	public void setContent_code(String content_code) {
		this.content_code = content_code;
	}
	public String getDiscountAmt() {
		return discountAmt;
	}
	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	/**
	 * getSerialVersionUID and getSerialversionuid are both static and both return the same
	 * constant, 1L.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Java serialization compares this value with the one recorded in the stream on read, so
	 * changing it makes ContentBean data serialized earlier fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
}

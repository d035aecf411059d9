/*
 * Serializable holder for a faculty member's identity, class and department labels, chart data
 * strings and nested collections. Departments is a list of lists of further Faculty_bean objects,
 * and FacultyList holds one nested Faculty_bean, so instances can form a tree that serializes as a
 * whole. Two accessor pairs, getDepartments/setDepartments and getDeparts/setDeparts, reach the
 * same Departments field, so a value set through one is returned by the other. Every field starts
 * null, and no accessor checks or copies its value.
 */
package com.valvora.MFBOSS.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Faculty_bean implements Serializable{
	
	private String function_name;
	private String Uid;
	private String first_name;
	private String email;
	private String profile_image;
	/**
	 * self and flip hold lists of SelfEntity and FlipEntity; serializing this bean also writes
	 * their elements, so writeObject succeeds only if those element types are serializable.
	 */
	private ArrayList<SelfEntity> self;
	private ArrayList<FlipEntity> flip;
	private ArrayList<ArrayList<Faculty_bean>>  Departments;
	private String ClsName;
	private String SendUserName;
	
	private String Dept_ID;
	private String Class_ID;
	private String  className ;
	private String department;
	
	/**
	 * A Faculty_bean nested inside another; null ends the chain.
	 */
	private Faculty_bean FacultyList;
	private String username;
	private String contentChartData;
	private String perComp;
	private String catName;
	private String markChartData;
	
	public String getFunction_name() {
		return function_name;
	}
	public void setFunction_name(String function_name) {
		this.function_name = function_name;
	}
	public String getUid() {
		return Uid;
	}
	public void setUid(String uid) {
		Uid = uid;
	}
	public String getFirst_name() {
		return first_name;
	}
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getProfile_image() {
		return profile_image;
	}
	public void setProfile_image(String profile_image) {
		this.profile_image = profile_image;
	}
	public ArrayList<SelfEntity> getSelf() {
		return self;
	}
	public void setSelf(ArrayList<SelfEntity> self) {
		this.self = self;
	}
	public ArrayList<FlipEntity> getFlip() {
		return flip;
	}
	public void setFlip(ArrayList<FlipEntity> flip) {
		this.flip = flip;
	}
	public ArrayList<ArrayList<Faculty_bean>> getDepartments() {
		return Departments;
	}
	public void setDepartments(ArrayList<ArrayList<Faculty_bean>> departments) {
		Departments = departments;
	}
	public String getClsName() {
		return ClsName;
	}
	public void setClsName(String clsName) {
		ClsName = clsName;
	}
	public String getSendUserName() {
		return SendUserName;
	}
	public void setSendUserName(String sendUserName) {
		SendUserName = sendUserName;
	}
	public String getDept_ID() {
		return Dept_ID;
	}
	public void setDept_ID(String dept_ID) {
		Dept_ID = dept_ID;
	}
	public String getClass_ID() {
		return Class_ID;
	}
	public void setClass_ID(String class_ID) {
		Class_ID = class_ID;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	
	 public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	 
	 /**
	  * Alias for getDepartments that returns the same Departments list reference, not a copy.
	  */
	 public ArrayList<ArrayList<Faculty_bean>> getDeparts() {
		return Departments;
	}
	/**
	 * Overwrites Departments exactly as setDepartments does.
	 */
	public void setDeparts(ArrayList<ArrayList<Faculty_bean>> departs) {
		Departments = departs;
	}
	
	 public Faculty_bean getFacultyList() {
		return FacultyList;
	}
	public void setFacultyList(Faculty_bean facultyList) {
		FacultyList = facultyList;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getContentChartData() {
		return contentChartData;
	}
	public void setContentChartData(String contentChartData) {
		this.contentChartData = contentChartData;
	}
	public String getPerComp() {
		return perComp;
	}
	public void setPerComp(String perComp) {
		this.perComp = perComp;
	}
	public String getCatName() {
		return catName;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
	public String getMarkChartData() {
		return markChartData;
	}
	public void setMarkChartData(String markChartData) {
		this.markChartData = markChartData;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Java serialization checks this value on read, so changing it makes Faculty_bean data
	 * serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
}

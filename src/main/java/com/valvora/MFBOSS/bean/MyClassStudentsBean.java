/*
 * Holds one class row fixed at construction; with no setters, it cannot be changed afterwards.
 */
package com.valvora.MFBOSS.bean;

/**
 * A class the student belongs to (studentClassList), also kept offline by ReaderDB.
 */
public class MyClassStudentsBean {

	private String name = "";
	private String departmentName = "";
	private String status1 = "";
	private String id = "";
	private String status = "";

	/**
	 * Delegates with status1 set to "", for callers that have no second status value.
	 */
	public MyClassStudentsBean(String name, String departmentName, String id, String status) {
		this(name, departmentName, "", id, status);
	}

	public MyClassStudentsBean(String name, String departmentName, String status1, String id, String status) {
		this.name = name;
		this.departmentName = departmentName;
		this.status1 = status1;
		this.id = id;
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getStatus1() {
		return status1;
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}
}

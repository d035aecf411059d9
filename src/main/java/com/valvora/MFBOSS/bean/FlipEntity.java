/*
 * Serializable holder of seven strings: class id and name, subject code and id, coverage, and the
 * PectPreInst and PostPectInst values. Each accessor reads or writes one field without checks, and
 * every field is null until its setter runs. Faculty_bean keeps lists of these in its flip field.
 */
package com.valvora.MFBOSS.bean;

import java.io.Serializable;

public class FlipEntity implements Serializable {
	private String ClsId;
	private String Coverage;
	private String PectPreInst;
	private String PostPectInst;
	private String ClassName;
	
	private String SubCode;
	private String SubId;
	
	public String getSubCode() {
		return SubCode;
	}
	public void setSubCode(String subCode) {
		SubCode = subCode;
	}
	public String getSubId() {
		return SubId;
	}
	public void setSubId(String subId) {
		SubId = subId;
	}
	public String getClsId() {
		return ClsId;
	}
	public void setClsId(String clsId) {
		ClsId = clsId;
	}
	public String getCoverage() {
		return Coverage;
	}
	public void setCoverage(String coverage) {
		Coverage = coverage;
	}
	public String getPectPreInst() {
		return PectPreInst;
	}
	public void setPectPreInst(String pectPreInst) {
		PectPreInst = pectPreInst;
	}
	public String getPostPectInst() {
		return PostPectInst;
	}
	public void setPostPectInst(String postPectInst) {
		PostPectInst = postPectInst;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
}

/*
 * Carries a class name, subject code, assigned value, subject position and boolean state, all set
 * by the constructor. The class has getters but no setters, though the public fields can still be
 * assigned directly.
 */
package com.valvora.MFBOSS.bean;

public class FileAssignBean {
	
	public String class_name=null;
	public String subject_code=null;
	public String assigned=null;
	public String subject_pos=null;
	public boolean state=false;
	
	public FileAssignBean(String class_name,String subject_code,String assigned,String subject_pos,boolean state){
		this.class_name=class_name;
		this.subject_code=subject_code;
		this.assigned=assigned;
		this.subject_pos=subject_pos;
		this.state=state;
	}
	
	public String getClass_name() {
		return class_name;
	}

	public String getSubject_code() {
		return subject_code;
	}

	public String getAssigned() {
		return assigned;
	}

	public String getSubject_pos() {
		return subject_pos;
	}

	public boolean getState() {
		return state;
	}
    

}

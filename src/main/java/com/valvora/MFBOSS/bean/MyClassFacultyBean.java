/*
 * Holds one class-and-subject record that is handed over whole through the constructor. There are
 * no setters, so the values cannot change after construction.
 */
package com.valvora.MFBOSS.bean;

/**
 * A class/subject the faculty member teaches (facultyClassList), also read offline from ReaderDB.
 */
public class MyClassFacultyBean {

	private String classId;
	private String className;
	private String subjectId;
	private String stream;
	private String sem;
	private String subject_code;
	private String subject_name;
	private String student_count;
	private String message_count;
	private String book_count;
	private String deptName;

	/**
	 * All eleven values are positional Strings, so swapping two arguments still compiles and goes
	 * unnoticed. Counts such as student_count, message_count and book_count stay as text and are
	 * never parsed. The fields have no default, so a null argument is returned as null by its
	 * getter.
	 */
	public MyClassFacultyBean(String classId, String className, String subjectId, String stream, String sem,
							  String subject_code, String subject_name, String student_count,
							  String message_count, String book_count, String deptName) {
		this.classId = classId;
		this.className = className;
		this.subjectId = subjectId;
		this.stream = stream;
		this.sem = sem;
		this.subject_code = subject_code;
		this.subject_name = subject_name;
		this.student_count = student_count;
		this.message_count = message_count;
		this.book_count = book_count;
		this.deptName = deptName;
	}

	public String getClassName() {
		return className;
	}

	public String getSubject_code() {
		return subject_code;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public String getStudent_count() {
		return student_count;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getClassId() {
		return classId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getStream() {
		return stream;
	}

	public String getSem() {
		return sem;
	}

	public String getMessage_count() {
		return message_count;
	}

	public String getBook_count() {
		return book_count;
	}
}

/*
 * Holds one class's id and name and its student, message and book counts, all as strings. The
 * constructor sets them, and setters can change them afterwards. It implements Serializable, and
 * every field is a String, so an instance can be passed whole through Java serialization without
 * extra handling.
 */
package com.valvora.MFBOSS.bean;

import java.io.Serializable;

public class ManagementClassBean implements Serializable {

    private String classId;
    private String className;
    /**
     * The counts are kept as text as received, so any arithmetic or sorting by count needs the
     * caller to parse them first.
     */
    private String studentCount;
    private String msgCount;
    private String bookCount;

    public ManagementClassBean(String classId, String className, String studentCount, String msgCount, String bookCount) {
        this.classId = classId;
        this.className = className;
        this.studentCount = studentCount;
        this.msgCount = msgCount;
        this.bookCount = bookCount;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getBookCount() {
        return bookCount;
    }

    public void setBookCount(String bookCount) {
        this.bookCount = bookCount;
    }
}

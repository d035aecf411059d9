/*
 * Holds one course table-of-contents entry and its plan details as plain strings, read and written
 * through paired accessors. No field is checked, converted or defaulted, so each stays null until
 * its setter runs.
 */
package com.valvora.MFBOSS.bean;

public class GraphTocBean {

    private String courseID;
    private String courseName;

    private String InstID;
    private String TOCID;
    private String TOCName;
    /**
     * Level, status and date are stored as text exactly as given; nothing here parses, compares or
     * orders them, so any such handling is left to the caller.
     */
    private String TOCLevel;
    private String PlanStatus;
    private String PlanDate;

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setInstID(String instID) {
        InstID = instID;
    }

    public String getInstID() {
        return InstID;
    }

    public void setTOCID(String tOCID) {
        TOCID = tOCID;
    }

    public String getTOCID() {
        return TOCID;
    }

    public void setTOCName(String tOCName) {
        TOCName = tOCName;
    }

    public String getTOCName() {
        return TOCName;
    }

    public void setTOCLevel(String tOCLevel) {
        TOCLevel = tOCLevel;
    }

    public String getTOCLevel() {
        return TOCLevel;
    }

    public void setPlanStatus(String planStatus) {
        PlanStatus = planStatus;
    }

    public String getPlanStatus() {
        return PlanStatus;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public String getPlanDate() {
        return PlanDate;
    }

}

/*
 * Holds one row of four strings, all set by the constructor, plus a selected flag that starts
 * false, so a list of these can track which rows have been picked. There is no no-arg constructor,
 * so each instance needs all four values up front.
 */
package com.valvora.MFBOSS.bean;

public class CourseBean {


    /**
     * The field is package-private and has no initializer, so it is false after construction until
     * setSelected changes it.
     */
    boolean selected;


    public CourseBean(String iId, String iName, String iEmail, String iRoleId) {
        this.iId = iId;
        this.iName = iName;
        this.iEmail = iEmail;
        this.iRoleId = iRoleId;
    }

    private String iId;
    private String iName;
    private String iEmail;
    private String iRoleId;

    public String getiId() {
        return iId;
    }

    public void setiId(String iId) {
        this.iId = iId;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public String getiEmail() {
        return iEmail;
    }

    public void setiEmail(String iEmail) {
        this.iEmail = iEmail;
    }

    public String getiRoleId() {
        return iRoleId;
    }

    public void setiRoleId(String iRoleId) {
        this.iRoleId = iRoleId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Carries a department's id and name, a class count and a list held as a single string, all as
 * text. It can be built empty and filled through setters, or filled all at once by the
 * four-argument constructor.
 */
package com.valvora.MFBOSS.bean;

public class IdandArrayListBean {
    private String depmntId;
    /**
     * The list is held as one string, so any splitting or parsing of it is left to the caller.
     */
    private String ArrayListString;
    private String depmntName;
    private String classCount;

    public IdandArrayListBean() {

    }

    public IdandArrayListBean(String depmntId, String arrayListString, String depmntName, String classCount) {
        this.depmntId = depmntId;
        ArrayListString = arrayListString;
        this.depmntName = depmntName;
        this.classCount = classCount;
    }

    public String getClassCount() {
        return classCount;
    }

    public void setClassCount(String classCount) {
        this.classCount = classCount;
    }

    public String getDepmntId() {
        return depmntId;
    }

    public void setDepmntId(String depmntId) {
        this.depmntId = depmntId;
    }

    public String getArrayListString() {
        return ArrayListString;
    }

    public void setArrayListString(String arrayListString) {
        ArrayListString = arrayListString;
    }

    public String getDepmntName() {
        return depmntName;
    }

    public void setDepmntName(String depmntName) {
        this.depmntName = depmntName;
    }
}

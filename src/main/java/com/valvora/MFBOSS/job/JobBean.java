package com.valvora.MFBOSS.job;

import java.util.ArrayList;
import java.util.List;

/**
 * A job (Solr "ulektzjobs" doc, multi-valued fields as lists), a company or skill of topCompanies
 * (name), or a location / company logo tile (title and drawable icon). Gson maps the JSON keys to
 * the field names.
 */
public class JobBean {

    private String title = "";
    private int icon;
    private String name = "";
    private List<String> jobtitle = new ArrayList<>();
    private List<String> company = new ArrayList<>();
    private List<String> formattedLocation = new ArrayList<>();
    private List<String> date = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public List<String> getJobtitle() {
        return jobtitle;
    }

    public List<String> getCompany() {
        return company;
    }

    public List<String> getFormattedLocation() {
        return formattedLocation;
    }

    public List<String> getDate() {
        return date;
    }
}

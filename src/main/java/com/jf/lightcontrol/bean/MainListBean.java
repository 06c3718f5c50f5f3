/*
 * Serializable summary of one project: name, id, address, image, showId, wind value and three
 * counts. The numeric fields are primitive ints, so any that are never set read as 0 rather than
 * null.
 */
package com.jf.lightcontrol.bean;

import java.io.Serializable;

/**
 * Being Serializable lets the whole object go into an Intent extra or Bundle.
 */
public class MainListBean implements Serializable {

    private String address;
    /**
     * Nothing here ties the bad, good and total counts together, so a total need not equal good
     * plus bad.
     */
    private int projectBadNum;
    private int projectAllNum;
    private String projectName;
    private int projectId;
    private String projectImg;
    private int windValue;
    private String showId;
    private int projectGoodNum;

    public int getProjectGoodNum() {
        return projectGoodNum;
    }

    public void setProjectGoodNum(int projectGoodNum) {
        this.projectGoodNum = projectGoodNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProjectBadNum() {
        return projectBadNum;
    }

    public void setProjectBadNum(int projectBadNum) {
        this.projectBadNum = projectBadNum;
    }

    public int getProjectAllNum() {
        return projectAllNum;
    }

    public void setProjectAllNum(int projectAllNum) {
        this.projectAllNum = projectAllNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectImg() {
        return projectImg;
    }

    public void setProjectImg(String projectImg) {
        this.projectImg = projectImg;
    }


    public int getWindValue() {
        return windValue;
    }

    public void setWindValue(int windValue) {
        this.windValue = windValue;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}

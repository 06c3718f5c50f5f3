/*
 * Mutable data for the logged-in user. It holds plain fields with getters and setters. The screens
 * read it through the shared AppConfig.user, and ModifyTelActivity writes the mobile number back
 * after a successful change.
 */
package com.jf.lightcontrol.bean;

import java.util.List;

/**
 * The logged-in user, read by fastjson from the "user" node of the login reply.
 */
public class UserBean {
    /**
     * Stored as an int. Requests send it as text, e.g. 42 becomes "42" through String.valueOf.
     */
    private int id;
    private String companyName;
    private String userName;
    private String mobile;
    private String headImg;
    private String birthday;
    /**
     * The user's hobby tags. LikesBean compares by id only. The list stays null if the reply has
     * no such node.
     */
    private List<LikesBean> like;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getCompanyName() { return companyName; }

    public void setCompanyName(String companyName) { this.companyName = companyName; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getHeadImg() { return headImg; }

    public void setHeadImg(String headImg) { this.headImg = headImg; }

    public String getBirthday() { return birthday; }

    public void setBirthday(String birthday) { this.birthday = birthday; }

    public List<LikesBean> getLike() { return like; }

    public void setLike(List<LikesBean> like) { this.like = like; }
}

/*
 * Read-only holder for one comment, shared by several comment lists. Every field is a String,
 * including the id and the date, so any ordering by date must parse it first.
 */
package com.calvonex.chengdu.bean;

/**
 * 评论(展品、活动、临时展览、我的评论)
 */
public class PingLunBean {
    private String comment_id;
    private String user_login;
    private String user_nicename;
    private String avatar;
    private String exhibit_name;
    private String content;
    private String datetime;

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExhibit_name() {
        return exhibit_name;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }
}

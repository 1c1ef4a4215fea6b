/*
 * Holds one activity item as parsed from the server response. Every field, including the counts
 * and flags, is a String, so callers compare status with "1", "2" or "3" as text.
 */
package com.calvonex.chengdu.bean;

/**
 * 活动(active_information)；status 为 "1" 未开始，"2" 已结束，"3" 进行中；全部是字符串
 */
public class ActivityBean {
    private String active_id;
    private String status;
    private String title;
    private String datetime;
    /**
     * A string, not a number; convert it before doing arithmetic.
     */
    private String like_num;
    private String img;
    private String url;
    private String is_like;
    private String share_url;

    public String getActive_id() {
        return active_id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getShare_url() {
        return share_url;
    }
}

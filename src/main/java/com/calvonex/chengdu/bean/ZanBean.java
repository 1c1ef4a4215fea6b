/*
 * One like record, used both for the user's own likes and for per-exhibit totals. The ids, the
 * number and the date are strings, while like_num is an int that stays 0 wherever it is not
 * filled.
 */
package com.calvonex.chengdu.bean;

/**
 * 点赞：我的赞(my_like)和展品点赞数(all_like_num)
 */
public class ZanBean {
    private String exhibit_id;
    private String exhibit_num;
    private String exhibit_name;
    private String img;
    private String datetime;
    private int like_num;

    public String getExhibit_id() {
        return exhibit_id;
    }

    public String getExhibit_num() {
        return exhibit_num;
    }

    public String getExhibit_name() {
        return exhibit_name;
    }

    public String getImg() {
        return img;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getLike_num() {
        return like_num;
    }
}

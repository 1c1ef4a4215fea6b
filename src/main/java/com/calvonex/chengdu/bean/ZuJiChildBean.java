/*
 * One exhibit in a footprint day group: name, image and viewing time, all strings.
 */
package com.calvonex.chengdu.bean;

/**
 * 足迹：某天看过的一件展品
 */
public class ZuJiChildBean {
    private String exhibit_name;
    private String img;
    private String datetime;

    public String getExhibit_name() {
        return exhibit_name;
    }

    public String getImg() {
        return img;
    }

    public String getDatetime() {
        return datetime;
    }
}

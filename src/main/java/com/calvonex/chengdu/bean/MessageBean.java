/*
 * Read-only holder for one news item with title, date, image and link strings; the date stays text
 * and is not parsed here.
 */
package com.calvonex.chengdu.bean;

/**
 * 资讯(request_information)
 */
public class MessageBean {
    private String title;
    private String datetime;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}

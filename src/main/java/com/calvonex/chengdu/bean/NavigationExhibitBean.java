/*
 * Read-only holder for one exhibit on a guide route: its display name, file number string and
 * image string.
 */
package com.calvonex.chengdu.bean;

/**
 * 导览路线上的展品
 */
public class NavigationExhibitBean {
    private String exhibit_name;
    private String fileno;
    private String img;

    public String getExhibit_name() {
        return exhibit_name;
    }

    public String getFileno() {
        return fileno;
    }

    public String getImg() {
        return img;
    }
}

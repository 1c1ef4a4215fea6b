/*
 * Immutable row model for the route picker list: an int icon resource, a route title and a
 * duration string, all fixed in the constructor.
 */
package com.calvonex.chengdu.bean;

/**
 * 导览路线选择列表的一项：图标、路线名、时长
 */
public class ChoiceRoadItem {
    private int iconRes;
    private String title;
    private String duration;

    public ChoiceRoadItem(int iconRes, String title, String duration) {
        this.iconRes = iconRes;
        this.title = title;
        this.duration = duration;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}

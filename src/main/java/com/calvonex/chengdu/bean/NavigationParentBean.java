/*
 * Holds one guide route: title, time text, description, an int total and a list of NavigationBean
 * items. total_num is stored on its own and is not derived from the list.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

/**
 * 导览路线(road_list)
 */
public class NavigationParentBean {
    private String road_title;
    private String road_time;
    private int total_num;
    private String road_description;
    private List<NavigationBean> list;

    public String getRoad_title() {
        return road_title;
    }

    public String getRoad_time() {
        return road_time;
    }

    public int getTotal_num() {
        return total_num;
    }

    public String getRoad_description() {
        return road_description;
    }

    /**
     * No empty default is set, so this can be null when the list was never filled.
     */
    public List<NavigationBean> getList() {
        return list;
    }
}

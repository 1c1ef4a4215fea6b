/*
 * One selectable filter option: a string id and a display name.
 */
package com.calvonex.chengdu.bean;

/**
 * 搜索条件(时间、时代、展馆)
 */
public class SearchBean {
    private String search_id;
    private String name;

    public String getSearch_id() {
        return search_id;
    }

    public String getName() {
        return name;
    }
}

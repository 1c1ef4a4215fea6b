/*
 * One search hit: the exhibit name and an image string, with no id or link.
 */
package com.calvonex.chengdu.bean;

/**
 * 搜索结果(exhibit_search)
 */
public class SearchResultBean {
    private String exhibit_name;
    private String img;

    public String getExhibit_name() {
        return exhibit_name;
    }

    public String getImg() {
        return img;
    }
}

/*
 * Read-only holder for one study item: a type title, an image and a url, all strings.
 */
package com.calvonex.chengdu.bean;

/**
 * 学习项目(study_list)
 */
public class StudyBean {
    private String type_title;
    private String img;
    private String url;

    public String getType_title() {
        return type_title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}

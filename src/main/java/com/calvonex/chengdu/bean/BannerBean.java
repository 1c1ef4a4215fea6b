/*
 * Holds one carousel entry: an image string and its integer category id.
 */
package com.calvonex.chengdu.bean;

/**
 * 文创轮播图；class_id 为分类
 */
public class BannerBean {
    private String img;
    private int class_id;

    public String getImg() {
        return img;
    }

    public int getClass_id() {
        return class_id;
    }
}

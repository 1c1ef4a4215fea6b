/*
 * Holds a product linked to an exhibit. Price is a String, so it has to be parsed before any
 * arithmetic.
 */
package com.calvonex.chengdu.bean;

/**
 * 展品关联商品(exhibit_info 的 shop_info)
 */
public class ExhibitShopBean {
    private String name;
    private String price;
    private String img;
    private String url;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only holder for one shop product; the price is kept as a String, as are the image and
 * info_url fields.
 */
package com.calvonex.chengdu.bean;

/**
 * 文创商品
 */
public class ShopBean {
    private String name;
    private String price;
    private String img;
    private String info_url;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public String getInfo_url() {
        return info_url;
    }
}

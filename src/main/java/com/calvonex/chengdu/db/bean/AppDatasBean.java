/*
 * Plain holder for one data set's type code and md5 string; the empty constructor leaves type at 0
 * and md5 null until the setters fill them.
 */
package com.calvonex.chengdu.db.bean;

/**
 * 数据集md5：type 0 = 展品列表(list.zip)，1 = 中文数据，2 = 英文数据；列顺序同 AppDatasBeanDao。
 */
public class AppDatasBean {
    private int type;
    private String md5;

    public AppDatasBean(int type, String md5) {
        this.type = type;
        this.md5 = md5;
    }

    public AppDatasBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}

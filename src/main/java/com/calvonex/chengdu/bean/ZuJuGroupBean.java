/*
 * One group holding a date string and the ZuJiChildBean items under it; ZuJiBean keeps a list of
 * these groups.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

/**
 * 足迹 分组统计不同日期的
 */
public class ZuJuGroupBean {

    /**
     * Kept as text and never parsed or checked here, so any string, including null, is accepted.
     */
    private String date;
    private List<ZuJiChildBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ZuJiChildBean> getList() {
        return list;
    }

    public void setList(List<ZuJiChildBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ZuJuGroupBean{" +
                "date='" + date + '\'' +
                ", list=" + list +
                '}';
    }
}

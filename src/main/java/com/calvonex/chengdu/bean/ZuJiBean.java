/*
 * Top level of a grouped list: a count plus ZuJuGroupBean groups, each of which holds a date and
 * its own child items.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

/**
 * 足迹界面使用实体对象
 */
public class ZuJiBean {

    private int count;
    private List<ZuJuGroupBean> infolist;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ZuJuGroupBean> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<ZuJuGroupBean> infolist) {
        this.infolist = infolist;
    }

    @Override
    public String toString() {
        // The printed label is ZuJiInfo rather than the class name, which matters when searching
        // log output.
        return "ZuJiInfo{" +
                "count=" + count +
                ", infolist=" + infolist +
                '}';
    }


}

/*
 * Pairs a count with a list of UpdateResListBean entries, both filled through setters. The count
 * is not derived from the list, so callers set the two together.
 */
package com.calvonex.chengdu.bean;

import java.util.List;

public class UpdateResBean {
    private int count;
    private List<UpdateResListBean> resource_list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<UpdateResListBean> getResource_list() {
        return resource_list;
    }

    public void setResource_list(List<UpdateResListBean> resource_list) {
        this.resource_list = resource_list;
    }

    @Override
    public String toString() {
        return "UpdateResBean{" +
                "count=" + count +
                ", resource_list=" + resource_list +
                '}';
    }
}

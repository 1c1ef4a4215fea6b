/*
 * Holds a count and a list of TravelFoodBean entries as one serializable value. The count is a
 * separate field, and nothing here keeps it equal to the list's size.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 美食信息实体对象 详情被 实体对象 TravelFoodBean 封装
 */
public class TravelFoodParentBean implements Serializable {

    /**
     * Changing this number makes instances serialized under the old value fail to deserialize.
     * Serializing list_info also requires the list and its elements to be serializable.
     */
    private static final long serialVersionUID = 2016050111L;
    private int list_count;
    private List<TravelFoodBean> list_info;

    public int getList_count() {
        return list_count;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    public List<TravelFoodBean> getList_info() {
        return list_info;
    }

    public void setList_info(List<TravelFoodBean> list_info) {
        this.list_info = list_info;
    }

    @Override
    public String toString() {
        return "TravelFoodParentBean{" +
                "list_count=" + list_count +
                ", list_info=" + list_info +
                '}';
    }
}

/*
 * Holds temporary exhibition data from the API as three lists of database beans: map rows, list
 * rows and Chinese text rows.
 */
package com.calvonex.chengdu.bean;

import com.calvonex.chengdu.db.bean.TemporaryChineseBean;
import com.calvonex.chengdu.db.bean.TemporaryListBean;
import com.calvonex.chengdu.db.bean.TemporaryMapBean;

import java.util.List;

/**
 * api返回的数据bean
 *
 */
public class TemporaryBean {
    //地图数据
    private List<TemporaryMapBean> temporary_map;
    //列表数据
    private List<TemporaryListBean> temporary;
    //中文数据
    private List<TemporaryChineseBean> temporary_chinese;

    /**
     * All three lists are null until their setters run, and each getter returns the stored list
     * itself rather than a copy.
     */
    public List<TemporaryMapBean> getTemporary_map() {
        return temporary_map;
    }

    public void setTemporary_map(List<TemporaryMapBean> temporary_map) {
        this.temporary_map = temporary_map;
    }

    /**
     * The list field is named temporary, so its accessors are getTemporary and setTemporary.
     */
    public List<TemporaryListBean> getTemporary() {
        return temporary;
    }

    public void setTemporary(List<TemporaryListBean> temporary) {
        this.temporary = temporary;
    }

    public List<TemporaryChineseBean> getTemporary_chinese() {
        return temporary_chinese;
    }

    public void setTemporary_chinese(List<TemporaryChineseBean> temporary_chinese) {
        this.temporary_chinese = temporary_chinese;
    }
}

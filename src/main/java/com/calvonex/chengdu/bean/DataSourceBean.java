/*
 * Groups the full app data set as seven lists of database beans: MapBean, ChineseUnitBean,
 * EnglishUnitBean, AppDatasBean, ChineseBean, EnglishBean and Filemd5Bean rows. Each list stays
 * null until its setter runs, and each getter returns the stored list itself, so a caller that
 * changes the returned list changes this bean's content.
 */
package com.calvonex.chengdu.bean;

import com.calvonex.chengdu.db.bean.AppDatasBean;
import com.calvonex.chengdu.db.bean.ChineseBean;
import com.calvonex.chengdu.db.bean.ChineseUnitBean;
import com.calvonex.chengdu.db.bean.EnglishBean;
import com.calvonex.chengdu.db.bean.EnglishUnitBean;
import com.calvonex.chengdu.db.bean.Filemd5Bean;
import com.calvonex.chengdu.db.bean.MapBean;

import java.util.List;

/**
 * app data source bean
 */
public class DataSourceBean {
    //地图数据
    private List<MapBean> map_base;
    /**
     * The accessors follow the field names chineseutil and englishutil, not the type names, so
     * callers use getChineseutil and getEnglishutil.
     */
    private List<ChineseUnitBean> chineseutil;
    private List<EnglishUnitBean> englishutil;
    private List<AppDatasBean> app_datas;
    private List<ChineseBean> chinese;
    private List<EnglishBean> english;
    /**
     * filemds holds Filemd5Bean entries under a field and accessor name that differ from the
     * type's name.
     */
    private List<Filemd5Bean> filemds;

    public List<MapBean> getMap_base() {
        return map_base;
    }

    public void setMap_base(List<MapBean> map_base) {
        this.map_base = map_base;
    }

    public List<ChineseUnitBean> getChineseutil() {
        return chineseutil;
    }

    public void setChineseutil(List<ChineseUnitBean> chineseutil) {
        this.chineseutil = chineseutil;
    }

    public List<EnglishUnitBean> getEnglishutil() {
        return englishutil;
    }

    public void setEnglishutil(List<EnglishUnitBean> englishutil) {
        this.englishutil = englishutil;
    }

    public List<AppDatasBean> getApp_datas() {
        return app_datas;
    }

    public void setApp_datas(List<AppDatasBean> app_datas) {
        this.app_datas = app_datas;
    }

    public List<ChineseBean> getChinese() {
        return chinese;
    }

    public void setChinese(List<ChineseBean> chinese) {
        this.chinese = chinese;
    }

    public List<EnglishBean> getEnglish() {
        return english;
    }

    public void setEnglish(List<EnglishBean> english) {
        this.english = english;
    }

    public List<Filemd5Bean> getFilemds() {
        return filemds;
    }

    public void setFilemds(List<Filemd5Bean> filemds) {
        this.filemds = filemds;
    }
}

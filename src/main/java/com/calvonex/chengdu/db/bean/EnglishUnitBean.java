/*
 * Holds one English exhibit area's header: title, theme and series strings and the int types that
 * the row belongs to. Its fields match ChineseUnitBean one for one; the empty constructor leaves
 * the strings null and types 0 for the setters to fill.
 */
package com.calvonex.chengdu.db.bean;

/**
 * 英文展区头信息，每个展区(types)一行；列顺序同 EnglishUnitBeanDao。
 */
public class EnglishUnitBean {
    private String title;
    private int types;
    private String theme;
    private String series;

    public EnglishUnitBean(String title, int types, String theme, String series) {
        this.title = title;
        this.types = types;
        this.theme = theme;
        this.series = series;
    }

    public EnglishUnitBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }
}

/*
 * Holds one floor map's size as ints (width, height and scale), with unittype naming the floor.
 * The four-argument constructor takes them in that order; the empty one leaves all four at 0 until
 * the setters run.
 */
package com.calvonex.chengdu.db.bean;

/**
 * 楼层地图尺寸(unittype = 楼层)；列顺序同 MapBeanDao。
 */
public class MapBean {
    private int width;
    private int height;
    private int scale;
    private int unittype;

    public MapBean(int width, int height, int scale, int unittype) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.unittype = unittype;
    }

    public MapBean() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getUnittype() {
        return unittype;
    }

    public void setUnittype(int unittype) {
        this.unittype = unittype;
    }
}

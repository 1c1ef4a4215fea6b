/*
 * Holds five int values, width, height, scale, unittype and temporary_id, which are stored and
 * returned unchanged, plus a toString that prints them all.
 */
package com.calvonex.chengdu.db.bean;

public class TemporaryMapBean {
    private int width;
    private int height;
    private int scale;
    private int unittype;
    private int temporary_id;

    public int getTemporary_id() {
        return temporary_id;
    }

    public void setTemporary_id(int temporary_id) {
        this.temporary_id = temporary_id;
    }

    public int getUnittype() {
        return unittype;
    }

    public void setUnittype(int unittype) {
        this.unittype = unittype;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Argument order is width, height, scale, unittype, temporary_id. All five are ints, so a
     * swapped pair still compiles.
     */
    public TemporaryMapBean(int width, int height, int scale, int unittype,int temporary_id) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.unittype = unittype;
        this.temporary_id=temporary_id;
    }

    /**
     * Leaves all five fields at 0, so toString then shows every value as 0.
     */
    public TemporaryMapBean() {
    }

    @Override
    public String toString() {
        // For example, new TemporaryMapBean(800, 600, 2, 1, 5) prints as
        // TemporaryMapBean{width=800, height=600, scale=2, unittype=1, temporary_id=5}.
        return "TemporaryMapBean{" +
                "width=" + width +
                ", height=" + height +
                ", scale=" + scale +
                ", unittype=" + unittype +
                ", temporary_id=" + temporary_id +
                '}';
    }
}

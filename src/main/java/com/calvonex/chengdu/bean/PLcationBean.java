/*
 * Read-only holder for a companion's position: double x and y coordinates and the int id of the
 * floor map.
 */
package com.calvonex.chengdu.bean;

/**
 * 同伴位置(select_friend)：坐标和楼层
 */
public class PLcationBean {
    private double axis_x;
    private double axis_y;
    private int map_id;

    public double getAxis_x() {
        return axis_x;
    }

    public double getAxis_y() {
        return axis_y;
    }

    public int getMap_id() {
        return map_id;
    }
}

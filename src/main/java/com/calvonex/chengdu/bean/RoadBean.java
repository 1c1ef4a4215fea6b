/*
 * One route point as double x and y; Serializable so a list of points can be passed whole.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;

/**
 * 路线上的一个点
 */
public class RoadBean implements Serializable {
    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}

/*
 * Mutable pairing of an integer map position with the View used as its marker, so the position and
 * the view stay together and can be updated through the setters.
 */
package com.calvonex.chengdu.bean;

import android.view.View;

/**
 * 地图上临时展览的标记：位置和标记视图
 */
public class TMarkerBean {
    private int x;
    private int y;
    private View marker;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public View getMarker() {
        return marker;
    }

    public void setMarker(View marker) {
        this.marker = marker;
    }
}

/*
 * Serializable holder of width, height and scale; each field starts at a fixed default (3047,
 * 2139, 2) that the setters overwrite.
 */
package com.calvonex.chengdu.map;

import java.io.Serializable;

/**
 * 楼层地图尺寸和最大缩放，没有缓存数据时用默认值
 */
public class MapBase implements Serializable {
    private int width = 3047;
    private int height = 2139;
    private int scale = 2;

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
}

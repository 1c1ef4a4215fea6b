/*
 * Menu entry holding text and an int resId, set only through the constructor since there are no
 * setters.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;

public class SideMenuItem implements Serializable {
    String text;
    int resId;

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }

    public SideMenuItem(String text, int resId) {
        this.text = text;
        this.resId = resId;
    }
}

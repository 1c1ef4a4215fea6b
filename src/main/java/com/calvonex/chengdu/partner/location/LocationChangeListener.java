/*
 * Callback that receives a new map position as x and y.
 */
package com.calvonex.chengdu.partner.location;

public interface LocationChangeListener {
    void onChange(double x ,double y);
}

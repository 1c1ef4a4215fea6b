// Stand-in for Baidu Location SDK's BDLocation (not served by any registry): a fix from Android's own location providers.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location fix;

    BDLocation(Location fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    /** 精度半径（米） */
    public float getRadius() {
        return fix.getAccuracy();
    }
}

// Stand-in for Baidu Map SDK's DrivingRouteLine (not served by any registry): a route from one point to another.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {
    private final LatLng starting;
    private final LatLng terminal;

    DrivingRouteLine(LatLng starting, LatLng terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public LatLng getStarting() {
        return starting;
    }

    public LatLng getTerminal() {
        return terminal;
    }
}

// Stand-in for the DrivingRouteOverlay helper of Baidu's map demos (not served by any registry): draws a driving route
// line on the map and fits the map to it.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.Arrays;

public class DrivingRouteOverlay {
    private final BaiduMap map;
    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine line) {
        this.line = line;
    }

    public void addToMap() {
        map.addOverlay(new PolylineOptions().points(Arrays.asList(line.getStarting(), line.getTerminal())));
    }

    public void zoomToSpan() {
        LatLngBounds bounds = new LatLngBounds.Builder().include(line.getStarting()).include(line.getTerminal()).build();
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }
}

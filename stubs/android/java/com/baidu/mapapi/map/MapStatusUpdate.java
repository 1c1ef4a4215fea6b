// Stand-in for Baidu Map SDK's MapStatusUpdate (not served by any registry): a change of zoom, centre or visible box.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    // 为 null 的项保持不变
    final Float zoom;
    final LatLng target;
    final LatLngBounds bounds;

    MapStatusUpdate(Float zoom, LatLng target, LatLngBounds bounds) {
        this.zoom = zoom;
        this.target = target;
        this.bounds = bounds;
    }
}

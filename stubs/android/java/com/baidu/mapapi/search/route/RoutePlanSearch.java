// Stand-in for Baidu Map SDK's RoutePlanSearch (not served by any registry): no route service is asked; a driving
// search answers its listener with one route line straight from the "from" node to the "to" node.
package com.baidu.mapapi.search.route;

import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteLine line = new DrivingRouteLine(option.from.location, option.to.location);
        listener.onGetDrivingRouteResult(new DrivingRouteResult(Collections.singletonList(line)));
    }
}

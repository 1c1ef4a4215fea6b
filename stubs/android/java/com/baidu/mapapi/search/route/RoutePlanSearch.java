// Stand-in for Baidu Map SDK's RoutePlanSearch (not served by any registry): no route service is asked; a driving
// search answers its listener with one route line straight from the "from" node to the "to" node, or with
// NETWORK_ERROR when the phone has no network.
package com.baidu.mapapi.search.route;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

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
        // The listener is called before drivingSearch returns, while the Baidu SDK answers
        // asynchronously once its route service replies.
        NetworkInfo network = ((ConnectivityManager) SDKInitializer.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        DrivingRouteResult result;
        if (network == null || !network.isConnected()) {
            result = new DrivingRouteResult(Collections.<DrivingRouteLine>emptyList());
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } else {
            DrivingRouteLine line = new DrivingRouteLine(option.from.location, option.to.location);
            result = new DrivingRouteResult(Collections.singletonList(line));
        }
        listener.onGetDrivingRouteResult(result);
    }

    /** 替身没有要释放的检索服务 */
    public void destroy() {
    }
}

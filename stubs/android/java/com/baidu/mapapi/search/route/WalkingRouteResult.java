// Stand-in for Baidu Map SDK's WalkingRouteResult (not served by any registry): a type only, no walking search is made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}

// Stand-in for Baidu Map SDK's TransitRouteResult (not served by any registry): a type only, no transit search is made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}

// Stand-in for Baidu Map SDK's SearchResult (not served by any registry): a search succeeds, or fails with
// NETWORK_ERROR when the phone has no network.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

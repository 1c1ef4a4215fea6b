// Stand-in for Baidu Map SDK's SearchResult (not served by any registry): the stand-in searches always succeed.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

package com.calvonex.chengdu.http.cp;

/**
 * GetDetailMapInfo 的结果（CPServerMap 的 JSON 文本），经 EventBus 发给地图。
 */
public class MapInfoEvent {
    /**
     * Holds the raw result text unparsed; subscribers do the parsing.
     */
    private final String mapInfo;

    public MapInfoEvent(String mapInfo) {
        this.mapInfo = mapInfo;
    }

    public String getMapInfo() {
        return mapInfo;
    }
}

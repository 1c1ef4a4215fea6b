package com.calvonex.chengdu.http.cp;

/**
 * GetTagStatus 的结果（CPDeviceInfo 的 JSON 文本），经 EventBus 发给地图。
 */
public class PositionInfoEvent {
    /**
     * Raw GetTagStatus result text, unparsed; an event is posted only when the call succeeded.
     */
    private final String postionInfo;

    public PositionInfoEvent(String postionInfo) {
        this.postionInfo = postionInfo;
    }

    public String getPostionInfo() {
        return postionInfo;
    }
}

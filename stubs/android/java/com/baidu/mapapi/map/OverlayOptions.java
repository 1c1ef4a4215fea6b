// Stand-in for Baidu Map SDK's OverlayOptions (not served by any registry): what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay build();
}

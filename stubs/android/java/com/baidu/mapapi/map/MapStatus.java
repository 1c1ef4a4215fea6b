// Stand-in for Baidu Map SDK's MapStatus (not served by any registry): a zoom level to apply.
package com.baidu.mapapi.map;

public class MapStatus {
    final Float zoom;

    MapStatus(Float zoom) {
        this.zoom = zoom;
    }

    public static class Builder {
        private Float zoom;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom);
        }
    }
}

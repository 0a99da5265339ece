package com.baidu.mapapi.map;

/** Stand-in for Baidu's map status change: a zoom step, or a status whose unset parts keep the map's. */
public class MapStatusUpdate {
    final float zoomBy;
    final MapStatus status;

    MapStatusUpdate(float zoomBy, MapStatus status) {
        this.zoomBy = zoomBy;
        this.status = status;
    }
}

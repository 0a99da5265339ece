/*
 * Offers four of Baidu's factory methods; newLatLng, newLatLngZoom and zoomBy are absent.
 */
package com.baidu.mapapi.map;

/** Stand-in for Baidu's map status change factory. */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(1, null);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(-1, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(0, new MapStatus(null, zoom));
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(0, status);
    }
}

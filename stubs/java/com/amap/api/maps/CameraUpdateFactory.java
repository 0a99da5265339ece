/*
 * Offers four of Amap's factory methods; newLatLngZoom and zoomBy are absent.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for Amap's camera change factory. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(1, null, null);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(-1, null, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(0, zoom, null);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(0, null, target);
    }
}

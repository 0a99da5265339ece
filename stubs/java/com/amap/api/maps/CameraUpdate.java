package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for Amap's camera change: a zoom step, a zoom level or a new target. */
public class CameraUpdate {
    final float zoomBy;
    final Float zoomTo;
    final LatLng target;

    CameraUpdate(float zoomBy, Float zoomTo, LatLng target) {
        this.zoomBy = zoomBy;
        this.zoomTo = zoomTo;
        this.target = target;
    }
}

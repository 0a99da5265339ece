package com.amap.api.maps.model;

/** Stand-in for Amap's camera position: where the map looks and at which zoom. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

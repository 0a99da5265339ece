package com.amap.api.maps.model;

/** Stand-in for Amap's marker image handle: the drawable resource it was made from. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

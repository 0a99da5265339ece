package com.baidu.mapapi.map;

/** Stand-in for Baidu's marker image handle: the drawable resource it was made from. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

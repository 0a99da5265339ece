package com.baidu.mapapi.map;

/** Stand-in for Baidu's marker image factory. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Only wraps the id; Baidu's factory loads the bitmap.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

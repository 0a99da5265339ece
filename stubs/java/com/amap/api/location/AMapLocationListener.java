package com.amap.api.location;

/** Stand-in for Amap's location callback. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

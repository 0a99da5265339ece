package com.amap.api.maps.model;

/** Stand-in for a marker on Amap's map. */
public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}

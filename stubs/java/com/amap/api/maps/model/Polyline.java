package com.amap.api.maps.model;

import java.util.List;

/** Stand-in for a line drawn on Amap's map. */
public class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }
}

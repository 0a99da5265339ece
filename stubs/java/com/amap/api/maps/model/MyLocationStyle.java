package com.amap.api.maps.model;

/** Stand-in for Amap's "blue dot" style: how often the map asks for a fix, and how the dot looks. */
public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;
    private long interval = 2000;
    private int type = LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER;
    private int radiusFillColor;
    private int strokeColor;
    private BitmapDescriptor icon;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Type, colours and icon are stored but never read, as this stub draws no location dot.
     */
    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}

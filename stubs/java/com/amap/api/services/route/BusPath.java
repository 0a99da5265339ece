package com.amap.api.services.route;

/** Stand-in for Amap's bus route path. */
public class BusPath extends Path {
    BusPath(float distance, long duration) {
        super(distance, duration);
    }
}

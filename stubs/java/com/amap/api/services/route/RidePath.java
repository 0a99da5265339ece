package com.amap.api.services.route;

/** Stand-in for Amap's ride route path. */
public class RidePath extends Path {
    RidePath(float distance, long duration) {
        super(distance, duration);
    }
}

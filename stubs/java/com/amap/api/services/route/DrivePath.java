package com.amap.api.services.route;

/** Stand-in for Amap's drive route path. */
public class DrivePath extends Path {
    DrivePath(float distance, long duration) {
        super(distance, duration);
    }
}

package com.amap.api.services.route;

/** Stand-in for Amap's walk route path. */
public class WalkPath extends Path {
    WalkPath(float distance, long duration) {
        super(distance, duration);
    }
}

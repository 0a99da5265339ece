package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

/** Stand-in for Amap's ride route search result. */
public class RideRouteResult {
    private final List<RidePath> paths;

    RideRouteResult(RidePath path) {
        paths = Collections.singletonList(path);
    }

    public List<RidePath> getPaths() {
        return paths;
    }
}

package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

/** Stand-in for Amap's bus route search result. */
public class BusRouteResult {
    private final List<BusPath> paths;

    BusRouteResult(BusPath path) {
        paths = Collections.singletonList(path);
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}

/*
 * x scales longitude linearly, so ±180 gives ±HALF_EQUATOR. y is ln(tan(45° + latitude/2)) in
 * degrees, scaled the same way, so latitude 0 gives 0 and y grows without bound toward ±90.
 */
package com.ralvelin.kbcjj.name;

import java.util.HashMap;
import java.util.Map;

/** Longitude and latitude in degrees to the Mercator metres ("x", "y") that Baidu's street-view service takes. */
public final class MercatorConverter {
    private static final double HALF_EQUATOR = 20037508.342789244;

    private MercatorConverter() {
    }

    public static Map<String, Double> convert(double longitude, double latitude) {
        Map<String, Double> result = new HashMap<>();
        result.put("x", longitude * HALF_EQUATOR / 180);
        double y = Math.log(Math.tan((90 + latitude) * Math.PI / 360)) / (Math.PI / 180);
        result.put("y", y * HALF_EQUATOR / 180);
        return result;
    }
}

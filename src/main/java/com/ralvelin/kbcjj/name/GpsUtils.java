/*
 * Only the GPS provider is checked, so network-based location being on by itself still gives
 * false.
 */
package com.ralvelin.kbcjj.name;

import android.content.Context;
import android.location.LocationManager;

/** Whether the GPS location provider is switched on. */
public final class GpsUtils {
    private GpsUtils() {
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}

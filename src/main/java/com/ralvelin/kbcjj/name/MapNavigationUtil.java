/*
 * Each check asks the package manager for the app's package. Each open builds that app's own URI
 * scheme with the target's latitude and longitude and sends a VIEW intent restricted to that
 * package. Callers should check installation first, since opening an absent app makes
 * startActivity throw ActivityNotFoundException.
 */
package com.ralvelin.kbcjj.name;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/** Whether the Amap, Baidu and Tencent map apps are installed, and their navigation intents to a place. */
public final class MapNavigationUtil {
    private static final String AMAP = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    private MapNavigationUtil() {
    }

    public static boolean isAmapInstalled(Context context) {
        return isInstalled(context, AMAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, BAIDU);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstalled(context, TENCENT);
    }

    public static void openAmapNavigation(Context context, LatLng target, String name) {
        // Coordinates go in as raw doubles; the caller's package name and the destination name are
        // URI-encoded, and dev and t are fixed at 0.
        open(context, AMAP, "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + target.latitude + "&dlon=" + target.longitude + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    public static void openBaiduNavigation(Context context, LatLng target, String name) {
        // The whole destination, coordinates and name together, is encoded as one parameter and
        // declared as gcj02 coordinates with driving mode.
        open(context, BAIDU, "baidumap://map/direction?destination=" + Uri.encode("latlng:" + target.latitude + ","
                + target.longitude + "|name:" + name) + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(context.getPackageName()));
    }

    public static void openTencentNavigation(Context context, LatLng target, String name) {
        // Drive mode; the name is encoded, and the coordinates go in raw as latitude,longitude.
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name) + "&tocoord="
                + target.latitude + "," + target.longitude + "&referer=" + Uri.encode(context.getPackageName()));
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
        // NEW_TASK lets the start work from a non-activity context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

/*
 * Every URL is LOCAL_SERVER plus a page name. openScenicSpot picks the screen from the spot's
 * library string and passes the spot's title along.
 */
package com.ralvelin.kbcjj.name;

import android.content.Context;

import com.ralvelin.kbcjj.activity.BaiduStreetActivity;
import com.ralvelin.kbcjj.activity.GoogleStreetActivity;
import com.ralvelin.kbcjj.activity.VRWebActivity;
import com.ralvelin.lj.common.vo.ScenicSpot;

/** Pages of the app's local web server (LocalWebServer on port 30000), and how a scenic spot is opened. */
public final class MapUrls {
    public static final String LOCAL_SERVER = "http://localhost:30000/";

    private MapUrls() {
    }

    public static String getHomeUrl() {
        return LOCAL_SERVER + "index.html";
    }

    /** The page that shows Google's street view at a point, at one panorama when its id is given. */
    public static String getGoogleStreetUrl(double latitude, double longitude, String panoId) {
        // Coordinates go in as Java double text: (22.5, 114.1, null) gives
        // google_street.html?lat=22.5&lng=114.1 after the server prefix, because a null id adds
        // nothing.
        return LOCAL_SERVER + "google_street.html?lat=" + latitude + "&lng=" + longitude + (panoId == null ? "" : "&pano=" + panoId);
    }

    /** Opens a spot by its library: Baidu street view, Google street view, or its VR page. */
    public static void openScenicSpot(Context context, ScenicSpot spot) {
        // Library strings compare case-sensitively; any other value, including null, opens the
        // spot's URL as a VR page.
        if ("baidu".equals(spot.getLibrary())) {
            BaiduStreetActivity.startMe(context, spot.getLatitude(), spot.getLongitude(), spot.getTitle());
        } else if ("google".equals(spot.getLibrary())) {
            // No panorama id is passed, so the URL carries only lat and lng.
            GoogleStreetActivity.startMe(context, getGoogleStreetUrl(spot.getLatitude(), spot.getLongitude(), null), spot.getTitle());
        } else {
            VRWebActivity.startMe(context, spot.getUrl(), spot.getTitle());
        }
    }
}

/*
 * Keeps every value as a string in shared preferences: coordinates go through String.valueOf and
 * back through parseDouble, and the history is read whole, changed as a list and written back
 * whole as one JSON string.
 */
package com.ralvelin.kbcjj.util;

import com.ralvelin.kbcjj.map.model.RouteHistoryBean;
import com.ralvelin.lj.util.SharePreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the last good location fix (0 when none), its city and adcode, and the route history: a JSON array,
 * newest first, without duplicates.
 */
public final class RouteHistoryStore {
    private static final String LATITUDE = "LAST_LATITUDE";
    private static final String LONGITUDE = "LAST_LONGITUDE";
    private static final String CITY = "LAST_CITY";
    private static final String ADCODE = "LAST_ADCODE";
    private static final String ROUTE_HISTORY = "ROUTE_HISTORY";

    private RouteHistoryStore() {
    }

    public static double getLatitude() {
        // The stored value must be a parseable string; the default "0" gives 0.0.
        return Double.parseDouble((String) SharePreferenceUtils.get(LATITUDE, "0"));
    }

    public static double getLongitude() {
        return Double.parseDouble((String) SharePreferenceUtils.get(LONGITUDE, "0"));
    }

    public static void saveLatitude(double latitude) {
        SharePreferenceUtils.put(LATITUDE, String.valueOf(latitude));
    }

    public static void saveLongitude(double longitude) {
        SharePreferenceUtils.put(LONGITUDE, String.valueOf(longitude));
    }

    public static void saveCity(String city) {
        SharePreferenceUtils.put(CITY, city);
    }

    public static void saveAdcode(String adcode) {
        SharePreferenceUtils.put(ADCODE, adcode);
    }

    public static List<RouteHistoryBean> getRouteHistory() throws JSONException {
        // A missing key reads as "[]" and gives an empty list; malformed JSON throws
        // JSONException.
        JSONArray array = new JSONArray((String) SharePreferenceUtils.get(ROUTE_HISTORY, "[]"));
        List<RouteHistoryBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(RouteHistoryBean.fromJson(array.getJSONObject(i)));
        }
        return list;
    }

    /** Puts the route first; an earlier entry with the same ends is dropped. */
    public static void addRouteHistory(RouteHistoryBean route) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        // remove uses RouteHistoryBean's equals and drops only the first equal entry. With [A, B,
        // C], adding B gives [B, A, C]; adding D gives [D, A, B, C].
        list.remove(route);
        list.add(0, route);
        save(list);
    }

    public static void deleteRouteHistory(RouteHistoryBean route) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        // An absent route leaves the list unchanged, but the list is still written back.
        list.remove(route);
        save(list);
    }

    /** Replaces the history; null clears it. */
    public static void save(List<RouteHistoryBean> list) throws JSONException {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (RouteHistoryBean route : list) {
                // Order is kept, so index 0 stays the newest.
                array.put(route.toJson());
            }
        }
        SharePreferenceUtils.put(ROUTE_HISTORY, array.toString());
    }
}

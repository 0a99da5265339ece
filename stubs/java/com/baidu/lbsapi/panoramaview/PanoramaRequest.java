package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

import java.util.Locale;

/**
 * Stand-in for Baidu's panorama metadata service (its servers can't be reached here): points inside mainland
 * China have street panoramas, with a panorama id derived from the coordinates; points elsewhere have none.
 */
public class PanoramaRequest {
    private static PanoramaRequest instance;

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) {
        return new BaiduPanoData(panoramaId(longitude, latitude));
    }

    /** The panorama id at a point, or null outside mainland China (a box around it). */
    static String panoramaId(double longitude, double latitude) {
        if (latitude < 18.0 || latitude > 53.6 || longitude < 73.5 || longitude > 135.1) {
            return null;
        }
        return String.format(Locale.US, "09%08X%08X", Math.round(longitude * 1e4), Math.round(latitude * 1e4));
    }
}

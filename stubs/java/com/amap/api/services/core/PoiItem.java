package com.amap.api.services.core;

/** Stand-in for Amap's place: title, address (snippet), adcode (empty outside China) and coordinates. */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final String adCode;
    private final LatLonPoint latLonPoint;

    /**
     * Amap's PoiItem takes (id, point, title, snippet); here there is no id, and the adcode is
     * added.
     */
    public PoiItem(String title, String snippet, String adCode, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.adCode = adCode;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}

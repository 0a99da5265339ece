package com.ralvelin.lj.common.vo;

/** Stand-in for the maker's client library: a scenic spot of a street-view or VR library. */
public class ScenicSpot {
    private String title;
    private String url;
    private boolean vip;
    private String library;
    private double latitude;
    private double longitude;
    private String cover;

    public ScenicSpot(String title, String url, boolean vip, String library, double latitude, double longitude) {
        this.title = title;
        this.url = url;
        this.vip = vip;
        this.library = library;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }

    public String getLibrary() {
        return library;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}

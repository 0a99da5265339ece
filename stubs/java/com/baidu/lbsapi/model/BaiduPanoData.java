package com.baidu.lbsapi.model;

/** Stand-in for Baidu's panorama metadata of a point: whether it has street panoramas, and the panorama id. */
public class BaiduPanoData {
    private final String pid;

    public BaiduPanoData(String pid) {
        this.pid = pid;
    }

    public boolean hasStreetPano() {
        return pid != null;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public String toString() {
        return "BaiduPanoData{pid=" + pid + "}";
    }
}

/*
 * Stores a route's ends and its planning time, and converts to and from a JSONObject with the same
 * seven keys. Equality and hashing use the names and coordinates but leave out time. Planning the
 * same route again therefore yields an equal bean, however much later it was saved.
 */
package com.ralvelin.kbcjj.map.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/** A planned route: its two ends and when it was planned. Two routes with the same ends are equal. */
public class RouteHistoryBean {
    private String nameStart;
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;
    private long time;

    public JSONObject toJson() throws JSONException {
        // put rejects NaN or infinite coordinates with a JSONException.
        return new JSONObject().put("nameStart", nameStart).put("latStart", latStart).put("lngStart", lngStart)
                .put("nameEnd", nameEnd).put("latEnd", latEnd).put("lngEnd", lngEnd).put("time", time);
    }

    public static RouteHistoryBean fromJson(JSONObject json) throws JSONException {
        RouteHistoryBean bean = new RouteHistoryBean();
        // A missing name reads as an empty string and a missing time as 0, but a missing or
        // non-numeric coordinate throws JSONException.
        bean.nameStart = json.optString("nameStart");
        bean.latStart = json.getDouble("latStart");
        bean.lngStart = json.getDouble("lngStart");
        bean.nameEnd = json.optString("nameEnd");
        bean.latEnd = json.getDouble("latEnd");
        bean.lngEnd = json.getDouble("lngEnd");
        bean.time = json.optLong("time");
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RouteHistoryBean)) {
            return false;
        }
        RouteHistoryBean other = (RouteHistoryBean) o;
        // Names compare with null allowed on either side; coordinates must match exactly.
        return Objects.equals(nameStart, other.nameStart) && latStart == other.latStart && lngStart == other.lngStart
                && Objects.equals(nameEnd, other.nameEnd) && latEnd == other.latEnd && lngEnd == other.lngEnd;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps the two consistent.
        return Objects.hash(nameStart, latStart, lngStart, nameEnd, latEnd, lngEnd);
    }

    public String getNameStart() {
        return nameStart;
    }

    public void setNameStart(String nameStart) {
        this.nameStart = nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public void setNameEnd(String nameEnd) {
        this.nameEnd = nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    /**
     * Time has no getter; it is read back only through toJson.
     */
    public void setTime(long time) {
        this.time = time;
    }
}

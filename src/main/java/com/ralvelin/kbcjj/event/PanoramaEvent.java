/*
 * Carries one panorama query outcome; result holds the panorama id when success is true.
 */
package com.ralvelin.kbcjj.event;

/** The result of a panorama query: whether the place has street view, and its panorama id. */
public class PanoramaEvent {
    public boolean success;
    public String result;
}

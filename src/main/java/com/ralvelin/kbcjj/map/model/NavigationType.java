/*
 * MapRouteFragment.plan walks for WALK, rides for BIKE and drives for every other value.
 */
package com.ralvelin.kbcjj.map.model;

/** Route modes, and the route history panel. */
public enum NavigationType {
    DRIVE, BUS, WALK, BIKE, HISTORY
}

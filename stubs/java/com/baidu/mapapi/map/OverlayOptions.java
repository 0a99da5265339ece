package com.baidu.mapapi.map;

/** Stand-in for Baidu's overlay description (markers and the like). */
public abstract class OverlayOptions {
}

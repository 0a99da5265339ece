package com.baidu.mapapi;

/** Stand-in for Baidu's coordinate systems: Baidu's own BD-09 and China's GCJ-02. */
public enum CoordType { BD09LL, GCJ02 }

package com.ralvelin.lj.constants;

/** Stand-in for the maker's client library: the paid features; MAP_VR unlocks the VIP functions. */
public enum FeatureEnum { MAP_VR }

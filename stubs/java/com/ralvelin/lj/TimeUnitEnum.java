package com.ralvelin.lj;

/** Stand-in for the maker's client library: units of a feature's validity. */
public enum TimeUnitEnum { DAY, MONTH, YEAR }

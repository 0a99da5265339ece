package com.ralvelin.kbcjj.event;

/** Posted when a location fix was obtained. */
public class LocationPermissionAwardEventBus {
}

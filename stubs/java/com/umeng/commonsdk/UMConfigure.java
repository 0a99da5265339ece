package com.umeng.commonsdk;

import android.content.Context;

/** Plain stand-in for Umeng's analytics setup (a service that only talks to its own servers): it sends nothing. */
public final class UMConfigure {
    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    /**
     * Does nothing, where Umeng's init starts the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for Baidu's map SDK initializer (its renderer and servers can't run here): keeps the privacy flag and the coordinate type. */
public final class SDKInitializer {
    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy not agreed");
        }
    }

    /**
     * Only stored here; Baidu's SDK reads all later coordinates in this type.
     */
    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}

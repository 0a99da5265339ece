package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

/** Stand-in for Amap's map SDK initializer (the SDK's renderer and servers can't run here): keeps the privacy flags. */
public final class MapsInitializer {
    public static String sdcardDir;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    /**
     * Ignored in this stub; the real SDK records whether the privacy notice was shown.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void initialize(Context context) throws RemoteException {
        if (!privacyAgreed) {
            throw new RemoteException("privacy not agreed");
        }
    }
}

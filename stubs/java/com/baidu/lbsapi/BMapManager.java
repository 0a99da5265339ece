package com.baidu.lbsapi;

import android.content.Context;

/** Stand-in for Baidu's panorama engine manager: init reports success (state 0) to its listener. */
public class BMapManager {
    public BMapManager(Context context) {
    }

    /**
     * Always succeeds here; the real manager checks the app key.
     */
    public boolean init(MKGeneralListener listener) {
        if (listener != null) {
            listener.onGetPermissionState(0);
        }
        return true;
    }
}

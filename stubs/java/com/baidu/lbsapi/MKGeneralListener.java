package com.baidu.lbsapi;

/** Stand-in for Baidu's panorama engine init callback. */
public interface MKGeneralListener {
    void onGetPermissionState(int state);
}

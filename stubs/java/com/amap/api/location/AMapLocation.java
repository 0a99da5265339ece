package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for Amap's location fix: the platform fix plus an error code. Address, city and "adcode" come from the
 * platform fix's extras ("Address", "City", "adcode").
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public AMapLocation(Location fix) {
        super(fix);
        if (getExtras() == null) {
            setExtras(new Bundle());
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        setExtras(new Bundle());
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return getExtras().getString("Address", "");
    }

    public String getCity() {
        return getExtras().getString("City", "");
    }
}

package com.amap.api.maps;

/** Stand-in for Amap's map UI switches; the stand-in map keeps them and draws none of them. */
public class UiSettings {
    /**
     * Unlike Amap's UiSettings, this stub has no isCompassEnabled-style getters, so these values
     * are only written.
     */
    private boolean compassEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean indoorSwitchEnabled;
    private boolean zoomGesturesEnabled = true;
    private int logoLeftMargin;
    private int logoBottomMargin;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitchEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setLogoLeftMargin(int margin) {
        logoLeftMargin = margin;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}

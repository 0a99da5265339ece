package com.ralvelin.ad.config;

import android.content.Context;

/**
 * Plain stand-in for the maker's ad library configuration (an ad service can't be had here): ads, the notice and
 * the gray theme are off, and no URL is proxied.
 */
public final class AdConfig {
    private AdConfig() {
    }

    public static void init(Context context) {
    }

    public static void initAd(Context context) {
    }

    public static boolean isAdEnabled() {
        return false;
    }

    public static boolean isGrayTheme() {
        return false;
    }

    public static boolean isShowNotice() {
        return false;
    }

    public static String getNoticeText() {
        return "";
    }

    public static boolean isShowAd() {
        return false;
    }

    public static String getAdText() {
        return "";
    }

    public static boolean shouldProxy(String url) {
        return false;
    }

    public static boolean isAdUrl(String url) {
        return false;
    }
}

package com.umeng.analytics;

/** Plain stand-in for Umeng's page analytics (a service that only talks to its own servers): it records nothing. */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    private MobclickAgent() {
    }

    /**
     * Ignores the mode, which Umeng's agent applies.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}

package com.tencent.bugly.crashreport;

import android.content.Context;

/** Plain stand-in for Bugly's crash reporter (a service that only talks to its own servers): it sends nothing. */
public final class CrashReport {
    private CrashReport() {
    }

    /**
     * Does nothing, where Bugly's initCrashReport starts crash reporting.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    /**
     * The setters here drop their argument, while Bugly's UserStrategy keeps each setting.
     */
    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) {
            return this;
        }

        public UserStrategy setAppPackageName(String packageName) {
            return this;
        }

        public UserStrategy setUploadProcess(boolean upload) {
            return this;
        }
    }
}

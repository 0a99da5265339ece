/*
 * Reads the internal files path from the app context and one boolean setting from shared
 * preferences.
 */
package com.ralvelin.kbcjj.util;

import com.blankj.utilcode.util.Utils;
import com.ralvelin.lj.util.SharePreferenceUtils;

/** Where the app keeps its files, and the keep-screen-on setting. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The app's own files directory, under which the map SDKs keep their caches. */
    public static String getRootDir() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }

    /** Whether route screens keep the screen on (on unless the user turned it off). */
    public static boolean isKeepScreenOn() {
        // The stored value must be a Boolean; the cast unboxes it, and the default true applies
        // while the key is unset.
        return (boolean) SharePreferenceUtils.get("KEEP_SCREEN_ON", true);
    }
}

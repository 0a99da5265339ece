/*
 * Holds one static SharedPreferences handle that initSharePreference must set before get or put;
 * each call picks the typed accessor from the value's runtime type, else strings.
 */
package com.ralvelin.lj.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the maker's client library: typed get and put over the app's one SharedPreferences file. */
public final class SharePreferenceUtils {
    private static SharedPreferences preferences;

    private SharePreferenceUtils() {
    }

    public static void initSharePreference(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The stored value, of the default's type, or the default when the key is unset. */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}

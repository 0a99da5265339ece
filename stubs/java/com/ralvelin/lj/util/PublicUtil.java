/*
 * Reads the app's label, version name and manifest meta-data through PackageManager, and offers
 * small helpers for bold text, hiding the soft keyboard, degree-minute-second strings and
 * dip-to-pixel conversion.
 */
package com.ralvelin.lj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Locale;

/** Stand-in for the maker's client library: app and manifest facts, and small view and format helpers. */
public final class PublicUtil {
    private PublicUtil() {
    }

    /** A manifest meta-data value of the application, or "" when absent. */
    public static String metadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return getAppInfo(context).versionName;
    }

    public static PackageInfo getAppInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setTextViewBold(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Degrees as degrees, minutes and seconds: 39.9042 gives 39°54′15″. */
    public static String latLongitudeTransition(double degrees) {
        long totalSeconds = Math.round(Math.abs(degrees) * 3600);
        return String.format(Locale.US, "%d°%d′%d″", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    public static int dip2Px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}

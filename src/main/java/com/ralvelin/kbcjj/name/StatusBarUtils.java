/*
 * Colours the status bar through the activity's window; setStatusBar also switches the bar to dark
 * icons on white.
 */
package com.ralvelin.kbcjj.name;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/** Status bar styles: a light bar with dark icons, or a solid colour. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBar(Activity activity) {
        setColor(activity, Color.WHITE);
        // setSystemUiVisibility replaces every flag at once, so any layout or fullscreen flags set
        // earlier are cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setColor(Activity activity, int color) {
        // Without this flag the window ignores setStatusBarColor.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}

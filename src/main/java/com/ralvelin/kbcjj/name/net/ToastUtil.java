/*
 * init keeps the application context, which outlives any screen; show needs it, so init must run
 * before the first show.
 */
package com.ralvelin.kbcjj.name.net;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.ralvelin.lj.AppExecutors;

/** Short toasts from any thread. */
public final class ToastUtil {
    private static Context appContext;

    private ToastUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            // The posted call runs on the main thread, so it takes the first branch.
            AppExecutors.runOnUi(() -> show(text));
        }
    }
}

package com.ralvelin.lj;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the maker's client library: a network thread pool and a main-thread poster. */
public final class AppExecutors {
    private static final ExecutorService NETWORK = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppExecutors() {
    }

    public static void runNetworkIO(Runnable runnable) {
        NETWORK.execute(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        MAIN.post(runnable);
    }
}

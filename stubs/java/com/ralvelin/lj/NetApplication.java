package com.ralvelin.lj;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the maker's client library: its Application base, which initialises utilcodex for the app. */
public class NetApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}

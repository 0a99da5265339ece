package com.ralvelin.lj;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/** Stand-in for the maker's client library: holds the paying activity and the WeChat api for the pay calls. */
public class PayDao {
    private static final PayDao INSTANCE = new PayDao();
    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }
}

/*
 * Runs the action synchronously on the caller's thread only when CacheUtils reports a login.
 * Otherwise the action is dropped, not queued, and the user sees a toast and the login screen.
 */
package com.ralvelin.kbcjj.name;

import android.content.Context;
import android.content.Intent;

import com.ralvelin.kbcjj.activity.LoginActivity;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.CacheUtils;

/** Runs a paid feature's action for a logged-in user; otherwise asks to log in first and opens the login screen. */
public final class FeatureGuard {
    private FeatureGuard() {
    }

    public static void check(Context context, Runnable action) {
        if (CacheUtils.isLogin()) {
            action.run();
        } else {
            ToastUtil.show("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}

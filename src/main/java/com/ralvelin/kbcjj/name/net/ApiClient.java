/*
 * Holds one lazily built ApiService and runs each Observable on the io scheduler, delivering on
 * the main thread, where the reply's success flag picks onSuccess or onFailure.
 */
package com.ralvelin.kbcjj.name.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ralvelin.lj.ApiResponse;
import com.ralvelin.lj.HttpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Sends the app's server calls off the main thread and hands the replies to their callbacks on it. */
public final class ApiClient {
    private static ApiService api;

    private ApiClient() {
    }

    /**
     * Synchronized so two threads can't build two services; tests set the api field to a proxy or
     * back to null, and null makes the next call rebuild it.
     */
    public static synchronized ApiService getApi() {
        if (api == null) {
            api = HttpUtils.getInstance().getService(ApiService.class);
        }
        return api;
    }

    /** Calls onStart at once; with showLoading on an activity, a progress dialog shows until the reply. */
    public static <T extends ApiResponse> void request(Context context, boolean showLoading, Observable<T> call, ApiCallback<T> callback) {
        callback.onStart();
        // A dialog needs an activity window that is still alive, so other contexts and finishing
        // activities get none.
        ProgressDialog progress = showLoading && context instanceof Activity && !((Activity) context).isFinishing()
                ? ProgressDialog.show(context, null, "加载中...") : null;
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    // The dialog is dismissed before any callback runs, on both paths.
                    dismiss(progress);
                    if (reply.success()) {
                        callback.onSuccess(reply);
                    } else {
                        callback.onFailure(reply.getMsg());
                    }
                    callback.onFinish();
                }, error -> {
                    dismiss(progress);
                    // The transport error itself never reaches the callback; it gets a fixed
                    // message instead.
                    callback.onFailure("网络请求失败");
                    callback.onFinish();
                });
    }

    private static void dismiss(ProgressDialog progress) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}

/*
 * ApiClient.request calls onStart first, then exactly one of onSuccess or onFailure, then
 * onFinish; only onSuccess must be written by a subclass.
 */
package com.ralvelin.kbcjj.name.net;

/** What a screen does with a server reply: onStart at once, onSuccess for a successful reply, onFinish always. */
public abstract class ApiCallback<T> {
    public void onStart() {
    }

    public abstract void onSuccess(T data);

    /** A refused request or a failed call: the server's message is shown. */
    public void onFailure(String message) {
        ToastUtil.show(message);
    }

    public void onFinish() {
    }
}

package com.ralvelin.lj.event;

/** Stand-in for the maker's client library: the outcome of an account request, posted on EventBus. */
public class MergeFeatureEvent {
    private final boolean success;
    private final String msg;

    public MergeFeatureEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

package com.ralvelin.lj;

/** Stand-in for the maker's client library: a reply envelope with data. */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse(int code, String msg, T data) {
        super(code, msg);
        this.data = data;
    }

    public static <T> DataResponse<T> ok(T data) {
        return new DataResponse<>(SUCCESS, "success", data);
    }

    public static <T> DataResponse<T> fail(String msg) {
        return new DataResponse<>(1, msg, null);
    }

    public T getData() {
        return data;
    }
}

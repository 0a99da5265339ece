package com.ralvelin.lj;

/** Stand-in for the maker's client library: the server's reply envelope, code 0 for success. */
public class ApiResponse {
    public static final int SUCCESS = 0;
    private int code;
    private String msg;

    public ApiResponse() {
    }

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean success() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }
}

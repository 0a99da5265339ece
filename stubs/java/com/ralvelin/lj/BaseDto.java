package com.ralvelin.lj;

/** Stand-in for the maker's client library: a request's base, carrying the logged-in user's token. */
public class BaseDto {
    private final String token = CacheUtils.getLoginData().getToken();

    public String getToken() {
        return token;
    }
}

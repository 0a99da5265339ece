package com.ralvelin.lj.common.vo;

/** Stand-in for the maker's client library: the saved user name and password (empty when none). */
public class UserPassword {
    private final String userName;
    private final String password;

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}

package com.ralvelin.lj.common.vo;

import com.ralvelin.lj.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's client library: the login data (user, token, owned features); configs come from the cache. */
public class LoginVO {
    private String userName;
    private String token;
    private List<UserFeatureVO> userFeatures = new ArrayList<>();

    public LoginVO() {
    }

    public LoginVO(String userName, String token, List<UserFeatureVO> userFeatures) {
        this.userName = userName;
        this.token = token;
        this.userFeatures = userFeatures;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public String getConfig(String key, String defaultValue) {
        String value = CacheUtils.getConfigs().get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        String value = CacheUtils.getConfigs().get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}

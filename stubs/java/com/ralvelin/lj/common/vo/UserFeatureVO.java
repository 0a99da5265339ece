package com.ralvelin.lj.common.vo;

import com.ralvelin.lj.constants.FeatureEnum;

/** Stand-in for the maker's client library: a feature a user owns, until expireTime (0: for ever). */
public class UserFeatureVO {
    private FeatureEnum feature;
    private long expireTime;

    public UserFeatureVO(FeatureEnum feature, long expireTime) {
        this.feature = feature;
        this.expireTime = expireTime;
    }

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isValid(long now) {
        return expireTime == 0 || expireTime > now;
    }
}

package com.ralvelin.lj.common.vo;

import com.ralvelin.lj.TimeUnitEnum;
import com.ralvelin.lj.constants.FeatureEnum;

/** Stand-in for the maker's client library: what a product gives, limited by an amount, by a time, or neither. */
public class ProductFeatureVO {
    private FeatureEnum feature;
    private boolean limitAmount;
    private int amount;
    private boolean limitExpireTime;
    private TimeUnitEnum expireUnit;
    private int expireLength;

    public ProductFeatureVO(FeatureEnum feature, TimeUnitEnum expireUnit, int expireLength) {
        this.feature = feature;
        this.limitExpireTime = expireUnit != null;
        this.expireUnit = expireUnit;
        this.expireLength = expireLength;
    }

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public TimeUnitEnum getExpireUnit() {
        return expireUnit;
    }

    public int getExpireLength() {
        return expireLength;
    }
}

/*
 * Keeps the me layout's eight views as public final fields: ivReturn, ivSetting, ivShare, the
 * views vipView, nonVipView and payVip, and the TextViews tvUserName and tvUserType. The protected
 * constructor is the only place they are assigned, so a subclass must supply all eight in this
 * order.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the fragment_me layout binding.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {

    @NonNull
    public final View ivReturn;

    @NonNull
    public final View ivSetting;

    @NonNull
    public final View ivShare;

    @NonNull
    public final View nonVipView;

    @NonNull
    public final View payVip;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserType;

    @NonNull
    public final View vipView;

    protected FragmentMeBinding(Object bindingComponent, View root, int localFieldCount, View ivReturn, View ivSetting, View ivShare, View nonVipView, View payVip, TextView tvUserName, TextView tvUserType, View vipView) {
        super(bindingComponent, root, localFieldCount);
        this.ivReturn = ivReturn;
        this.ivSetting = ivSetting;
        this.ivShare = ivShare;
        this.nonVipView = nonVipView;
        this.payVip = payVip;
        this.tvUserName = tvUserName;
        this.tvUserType = tvUserType;
        this.vipView = vipView;
    }
}

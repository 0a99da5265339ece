/*
 * Exposes the seven entries of the settings screen as plain View references, which
 * ActivitySettingBindingImpl finds and hands in once through the protected constructor.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_setting layout binding.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final View llAbout;

    @NonNull
    public final View llDeleteAccount;

    @NonNull
    public final View llExit;

    @NonNull
    public final View llFeedback;

    @NonNull
    public final View llPrivacy;

    @NonNull
    public final View llShare;

    @NonNull
    public final View llUserAgreement;

    /**
     * Each parameter is typed as plain View, so the fields offer only View methods unless a caller
     * casts them. The argument order must match the subclass's casts of slots 1 to 7.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, View llAbout, View llDeleteAccount, View llExit, View llFeedback, View llPrivacy, View llShare, View llUserAgreement) {
        super(bindingComponent, root, localFieldCount);
        this.llAbout = llAbout;
        this.llDeleteAccount = llDeleteAccount;
        this.llExit = llExit;
        this.llFeedback = llFeedback;
        this.llPrivacy = llPrivacy;
        this.llShare = llShare;
        this.llUserAgreement = llUserAgreement;
    }
}

/*
 * Gives the user agreement screen one typed reference, the FrameLayout webContainer, which
 * ActivityUserAgreementBindingImpl sets once through the protected constructor.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_user_agreement layout binding.
 */
public abstract class ActivityUserAgreementBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout webContainer;

    /**
     * Receives slot 1 of the subclass's array.
     */
    protected ActivityUserAgreementBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout webContainer) {
        super(bindingComponent, root, localFieldCount);
        this.webContainer = webContainer;
    }
}

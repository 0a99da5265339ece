/*
 * Exposes the welcome screen's adContainer FrameLayout, the only view with an id in that layout,
 * as a final field set by ActivityWelcomeBindingImpl.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_welcome layout binding.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    protected ActivityWelcomeBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout adContainer) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
    }
}

/*
 * Base binding for the home town layout, holding no views of its own beyond the root kept by
 * ViewDataBinding.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_home_town layout binding.
 */
public abstract class ActivityHomeTownBinding extends ViewDataBinding {

    protected ActivityHomeTownBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

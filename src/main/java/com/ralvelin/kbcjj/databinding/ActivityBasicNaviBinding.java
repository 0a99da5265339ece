/*
 * Base binding for a layout with no referenced views; only the root is held, through
 * ViewDataBinding.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_basic_navi layout binding.
 */
public abstract class ActivityBasicNaviBinding extends ViewDataBinding {

    protected ActivityBasicNaviBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

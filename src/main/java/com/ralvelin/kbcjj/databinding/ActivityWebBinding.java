/*
 * Base binding for the web screen, which exposes no named views. It only passes the component, the
 * root and the field count on to ViewDataBinding.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_web layout binding.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    protected ActivityWebBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

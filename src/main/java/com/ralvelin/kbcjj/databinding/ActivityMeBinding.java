/*
 * Abstract holder for a layout that exposes its LinearLayout root as a public final field, set
 * once when a subclass calls the constructor.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    protected ActivityMeBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout rootLayout, FrameLayout frameContent) {
        super(dataBindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
    }

}

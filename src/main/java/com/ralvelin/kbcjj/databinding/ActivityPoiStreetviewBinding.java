/*
 * Abstract binding that exposes a CoordinatorLayout root as a public final field. The subclass
 * supplies it once from slot 0 of its mapped view array.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPoiStreetviewBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    protected ActivityPoiStreetviewBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout layContent, CoordinatorLayout coordinatorLayout) {
        super(dataBindingComponent, root, localFieldCount);

        this.coordinatorLayout = coordinatorLayout;
    }

}

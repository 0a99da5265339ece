/*
 * Exposes the route history layout's btnClear control, the ListView lvHistory and the view tvEmpty
 * as public final fields, set once by the protected constructor.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the fragment_route_history layout binding.
 */
public abstract class FragmentRouteHistoryBinding extends ViewDataBinding {

    @NonNull
    public final View btnClear;

    /**
     * Typed as ListView so an adapter can be set on it without a cast.
     */
    @NonNull
    public final ListView lvHistory;

    @NonNull
    public final View tvEmpty;

    protected FragmentRouteHistoryBinding(Object bindingComponent, View root, int localFieldCount, View btnClear, ListView lvHistory, View tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.btnClear = btnClear;
        this.lvHistory = lvHistory;
        this.tvEmpty = tvEmpty;
    }
}

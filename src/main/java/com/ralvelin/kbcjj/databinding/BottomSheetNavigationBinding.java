/*
 * Base binding for the bottom sheet navigation layout, which has no views with ids. It adds no
 * fields and only forwards its arguments to ViewDataBinding.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the bottom_sheet_navigation layout binding.
 */
public abstract class BottomSheetNavigationBinding extends ViewDataBinding {

    protected BottomSheetNavigationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

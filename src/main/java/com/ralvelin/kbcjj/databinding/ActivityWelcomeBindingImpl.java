/*
 * Binds the welcome screen. The id table maps adContainer to slot 1, mapBindings returns two slots
 * with the root at 0, and the constructor casts slot 1 to FrameLayout for the base field. Nothing
 * is data-bound, so a rebind only resets the dirty flag.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruirui.gaoqingjiejing.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 1);
    }

    private long dirtyFlags = -1L;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * If the view with id adContainer is not a FrameLayout, the cast here fails with a
     * ClassCastException.
     */
    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Sets the flag to 1 under the lock, then schedules executeBindings, which resets it to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

/*
 * Binds a layout whose root is a CoordinatorLayout. Slot 0 holds the root and slot 1 the
 * lay_content frame. Both pass to the parent constructor, which keeps the root as
 * coordinatorLayout. A rebind only resets dirtyFlags, under this object's lock.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruirui.gaoqingjiejing.R;

public class ActivityPoiStreetviewBindingImpl extends ActivityPoiStreetviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_content, 1);
    }

    private long dirtyFlags = -1L;

    public ActivityPoiStreetviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: root at 0 and lay_content at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    private ActivityPoiStreetviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the frame and bindings[0] the root, matching the parent's
        // layContent-then-coordinatorLayout parameters.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (CoordinatorLayout) bindings[0]);

        // The root field is inherited and already set, so its lookup tag can be cleared right
        // after super.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

 
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;

        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is set under the lock, but requestRebind is called outside it; the
                // scheduled executeBindings puts the value back to 0.
                dirtyFlags = 1L;
        }
        requestRebind();

    }
  
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no change notice ever calls for a rebind.
        return false;
    }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;

    }

  

}

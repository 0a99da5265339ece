/*
 * Binds a two-view layout. mapBindings fills a two-slot array with the LinearLayout root at slot 0
 * and the frameContent FrameLayout at slot 1. Both are handed to the parent constructor. With no
 * variables, the only state is dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruirui.gaoqingjiejing.R;

public class ActivityMeBindingImpl extends ActivityMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameContent, 1);
    }

    private long dirtyFlags = -1L;
   
    public ActivityMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the single id entry at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    private ActivityMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (FrameLayout) bindings[1]);

        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later; this runs
        // before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

 
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a pass only resets the flag that hasPendingBindings
            // reads.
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
                dirtyFlags = 1L;
        }
        requestRebind();

    }
  
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;

    }

  

}

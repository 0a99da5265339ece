/*
 * Binds a layout with a LinearLayout root. One mapBindings pass fills eight slots: the root at 0
 * and the seven views at 1 to 7, in the order sViewsWithIds lists them. The private constructor
 * passes those seven views to ActivityRegisterBinding and keeps the root privately. Nothing is
 * bound from data, so executeBindings only clears dirtyFlags.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruirui.gaoqingjiejing.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvReturn, 2);
        sViewsWithIds.put(R.id.etUserName, 3);
        sViewsWithIds.put(R.id.etPassword, 4);
        sViewsWithIds.put(R.id.etPasswordConfirm, 5);
        sViewsWithIds.put(R.id.cbProtocol, 6);
        sViewsWithIds.put(R.id.btnRegister, 7);
    }
    
    /**
     * Root view from slot 0; not exposed by the parent.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

  
    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: seven ids at 1 to 7 plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. btnRegister is slot 7 but the first argument,
        // and etPassword (slot 4) comes before etPasswordConfirm (slot 5) and etUserName (slot 3).
        super(bindingComponent, root, 0, (TextView) bindings[7], (CheckBox) bindings[6], (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);

        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; until it runs, hasPendingBindings
        // returns true.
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
                dirtyFlags = 1L;
        }
        requestRebind();

    }
  
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so there is never a change to act on.
        return false;
    }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id or value, including null, without storing it.
        boolean variableSet = true;
        return variableSet;

    }

}

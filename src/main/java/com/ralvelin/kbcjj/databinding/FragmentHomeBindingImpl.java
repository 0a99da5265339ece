/*
 * Fills FragmentHomeBinding's six view fields from an inflated home layout and keeps a single
 * pending-rebind flag. Nothing here is bound to data, so a rebind does no view work.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruirui.gaoqingjiejing.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomButton1, 1);
        sViewsWithIds.put(R.id.bottomButton2, 2);
        sViewsWithIds.put(R.id.bottomButton3, 3);
        sViewsWithIds.put(R.id.bottomButton4, 4);
        sViewsWithIds.put(R.id.searchCard, 5);
        sViewsWithIds.put(R.id.tvStreetView, 6);
    }

    private long dirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 holds slot 0 for the root plus slots 1 to 6 from sViewsWithIds. An id
        // missing from the inflated layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared, and stores this binding on the root view so
        // the binding can later be looked up from that view.
        setRootTag(root);
        // Schedules the first executeBindings. Until it runs, hasPendingBindings returns true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set while ignoring the value, because no field
        // or view here depends on it.
        return true;
    }
}

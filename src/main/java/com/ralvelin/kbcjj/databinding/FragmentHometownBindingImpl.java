/*
 * Wires FragmentHometownBinding to an inflated hometown layout. Nine ids go to slots 1 to 9, the
 * root occupies slot 0, and all ten slots are handed to the superclass in order. Its pending state
 * is one dirty flag that executeBindings only clears.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruirui.gaoqingjiejing.R;

public class FragmentHometownBindingImpl extends FragmentHometownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The underscored resource ids map to the camel-case fields by position: slot n becomes
        // the n-th view argument after rootLayout, e.g. slot 1 becomes btnSearch.
        sViewsWithIds.put(R.id.btn_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.iv_search_back, 6);
        sViewsWithIds.put(R.id.search_layout, 7);
        sViewsWithIds.put(R.id.search_mask, 8);
        sViewsWithIds.put(R.id.title_bar, 9);
    }

    private long dirtyFlags = -1L;

    public FragmentHometownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentHometownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike most of the other bindings, this one keeps slot 0, the root view found through
        // its layout tag, as the rootLayout field. That same view then has its tag cleared on the
        // next line.
        super(bindingComponent, root, 0, (View) bindings[0], (View) bindings[1], (EditText) bindings[2], (View) bindings[3], (ImageView) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9]);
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
            // True from construction until the scheduled executeBindings clears the flag. Any
            // later invalidateAll makes it true again.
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
        return true;
    }
}

/*
 * Resolves the radar layout's eight id-bearing views into slots 1 to 8 of a nine-slot array, with
 * the root at slot 0, and forwards them to FragmentRadarBinding. The only state kept afterwards is
 * a dirty flag: invalidateAll raises it, executeBindings clears it, and hasPendingBindings reads
 * it.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.kbcjj.wiget.RadarView;
import com.ruirui.gaoqingjiejing.R;

public class FragmentRadarBindingImpl extends FragmentRadarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its slot in the array that mapBindings fills. The table is shared
     * by all instances and built once when the class loads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnLocate, 1);
        sViewsWithIds.put(R.id.llSatelliteCount, 2);
        sViewsWithIds.put(R.id.radarView, 3);
        sViewsWithIds.put(R.id.tvAccuracy, 4);
        sViewsWithIds.put(R.id.tvDirection, 5);
        sViewsWithIds.put(R.id.tvLatitude, 6);
        sViewsWithIds.put(R.id.tvLongitude, 7);
        sViewsWithIds.put(R.id.tvSatelliteCount, 8);
    }

    private long dirtyFlags = -1L;

    public FragmentRadarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentRadarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be a RadarView in the inflated layout, or the cast fails during
        // construction.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (RadarView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

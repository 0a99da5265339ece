/*
 * Builds a FragmentPoiStreetViewBinding from an inflated layout. Twelve ids map to slots 1 to 12,
 * and mapBindings collects the matching views plus the root into a 13-slot array. The private
 * constructor casts and forwards slots 1 to 12. Rebinding is a dirty-flag round trip with no
 * effect on any view.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.ruirui.gaoqingjiejing.R;

public class FragmentPoiStreetViewBindingImpl extends FragmentPoiStreetViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_location, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivMapType, 3);
        sViewsWithIds.put(R.id.ivPanorama, 4);
        sViewsWithIds.put(R.id.ivZoomIn, 5);
        sViewsWithIds.put(R.id.ivZoomOut, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.navi, 8);
        // panoramaInclude is looked up by id like any other view and stored as a plain View. With
        // sIncludes null, no nested binding object is created for it.
        sViewsWithIds.put(R.id.panoramaInclude, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.tvNotice, 11);
        sViewsWithIds.put(R.id.tvPoiAddress, 12);
    }

    private long dirtyFlags = -1L;

    public FragmentPoiStreetViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentPoiStreetViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 must be the imported MapView and slot 4 an ImageView in the layout; a mismatch
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (ImageView) bindings[4], (View) bindings[5], (View) bindings[6], (MapView) bindings[7], (View) bindings[8], (View) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The last step sets the flag and requests the first rebind, which later only clears it.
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
        // Every variable id is accepted and dropped, so callers get true even for ids this layout
        // does not use.
        return true;
    }
}

/*
 * Fills FragmentMapBinding from an inflated map layout. mapBindings walks the view tree once,
 * placing each view whose id appears in sViewsWithIds at its slot. The private constructor then
 * casts slots 1 to 11 into the superclass fields. With no data expressions, the binding's
 * lifecycle reduces to setting and clearing dirtyFlags.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.ruirui.gaoqingjiejing.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {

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
        // R.id.btn_location fills slot 5, which becomes the btnLocation field.
        sViewsWithIds.put(R.id.btn_location, 5);
        sViewsWithIds.put(R.id.ivSetting, 6);
        sViewsWithIds.put(R.id.ivZoomIn, 7);
        sViewsWithIds.put(R.id.ivZoomOut, 8);
        sViewsWithIds.put(R.id.mapView, 9);
        sViewsWithIds.put(R.id.searchCard, 10);
        sViewsWithIds.put(R.id.tvNotice, 11);
    }

    private long dirtyFlags = -1L;

    public FragmentMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = slot 0 for the root plus 11 mapped ids. Every slot index in the table above must
        // stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 must really be a TextureMapView in the layout, or this cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8], (TextureMapView) bindings[9], (View) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view, since no field or variable feeds the
            // layout.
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
        return true;
    }
}

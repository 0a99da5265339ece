/*
 * Binds the compass fragment layout's views to typed fields. A static table maps nineteen resource
 * ids to slots 1 to 19. The constructor has the library walk the inflated tree into a 20-slot
 * array and passes each slot, cast, to the superclass. With no variables or observable fields,
 * dirtyFlags is the only state: invalidateAll sets it and requests a rebind, executeBindings just
 * clears it, and hasPendingBindings reports whether that clear is still pending.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.kbcjj.wiget.CompassView;
import com.ruirui.gaoqingjiejing.R;

public class FragmentCompassBindingImpl extends FragmentCompassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the array size given to mapBindings. Slot 0 is
        // left for the root view, which mapBindings finds by its layout tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.airPressureIcon, 1);
        sViewsWithIds.put(R.id.airPressureLayout, 2);
        sViewsWithIds.put(R.id.btnLocateIcon, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.cvTheme, 5);
        sViewsWithIds.put(R.id.infoLayout, 6);
        sViewsWithIds.put(R.id.ivCompass, 7);
        sViewsWithIds.put(R.id.locateButton, 8);
        sViewsWithIds.put(R.id.tvAirPressure, 9);
        sViewsWithIds.put(R.id.tvAirPressureLabel, 10);
        sViewsWithIds.put(R.id.tvAltitude, 11);
        sViewsWithIds.put(R.id.tvAltitudeLabel, 12);
        sViewsWithIds.put(R.id.tvDirection, 13);
        sViewsWithIds.put(R.id.tvLatitude, 14);
        sViewsWithIds.put(R.id.tvLatitudeLabel, 15);
        sViewsWithIds.put(R.id.tvLocation, 16);
        sViewsWithIds.put(R.id.tvLock, 17);
        sViewsWithIds.put(R.id.tvLongitude, 18);
        sViewsWithIds.put(R.id.tvLongitudeLabel, 19);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings is already true before the constructor
     * reaches invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentCompassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 = the root in slot 0 plus the 19 ids above. Adding an id means raising this count and
        // extending the superclass call to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentCompassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout, or construction throws
        // ClassCastException. Slot 0, the root, is passed as an argument between slots 8 and 9.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (ImageView) bindings[3], (View) bindings[4], (CardView) bindings[5], (View) bindings[6], (CompassView) bindings[7], (View) bindings[8], (View) bindings[0], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19]);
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

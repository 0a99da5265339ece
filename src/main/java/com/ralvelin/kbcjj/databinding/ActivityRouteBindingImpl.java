/*
 * Binds a layout with a LinearLayout root. mapBindings walks the tree once and fills a 27-slot
 * array: the root at slot 0 and 26 views matched by id at slots 1 to 26. Slots 10 to 21 form four
 * groups of a LinearLayout, an ImageView and a TextView. The others include two ConstraintLayouts,
 * a FrameLayout, a RelativeLayout and a ListView. The constructor forwards the 26 views to
 * ActivityRouteBinding and keeps the root. With no variables, a rebind only clears dirtyFlags.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruirui.gaoqingjiejing.R;

public class ActivityRouteBindingImpl extends ActivityRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices follow the listing order. Each group uses three consecutive slots, for example
        // 10, 11 and 12 for the first.
        sViewsWithIds.put(R.id.layAppBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.addressLayout, 3);
        sViewsWithIds.put(R.id.address1, 4);
        sViewsWithIds.put(R.id.address2, 5);
        sViewsWithIds.put(R.id.address3, 6);
        sViewsWithIds.put(R.id.text_start, 7);
        sViewsWithIds.put(R.id.text_end, 8);
        sViewsWithIds.put(R.id.ivQiehuan, 9);
        sViewsWithIds.put(R.id.rlRouteDrive, 10);
        sViewsWithIds.put(R.id.ivRouteDrive, 11);
        sViewsWithIds.put(R.id.tvRouteDrive, 12);
        sViewsWithIds.put(R.id.rlRouteBus, 13);
        sViewsWithIds.put(R.id.ivRouteBus, 14);
        sViewsWithIds.put(R.id.tvRouteBus, 15);
        sViewsWithIds.put(R.id.rlRouteCycling, 16);
        sViewsWithIds.put(R.id.ivRouteCycling, 17);
        sViewsWithIds.put(R.id.tvRouteCycling, 18);
        sViewsWithIds.put(R.id.rlRouteWalk, 19);
        sViewsWithIds.put(R.id.ivRouteWalk, 20);
        sViewsWithIds.put(R.id.tvRouteWalk, 21);
        sViewsWithIds.put(R.id.adLinearLayout, 22);
        sViewsWithIds.put(R.id.layContent, 23);
        sViewsWithIds.put(R.id.rlHistoryRoute, 24);
        sViewsWithIds.put(R.id.listHistory, 25);
        sViewsWithIds.put(R.id.textHistory, 26);
    }
    
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

  
    public ActivityRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest index, 26, plus one for the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }


    private ActivityRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityRouteBinding's parameter order, so slots are read out of
        // sequence: 22 first, then 4, 5, 6 and 3. Casts must match what each slot holds: 1 and 3
        // are ConstraintLayout, 23 is FrameLayout, 24 is RelativeLayout and 25 is ListView. A
        // changed view type at any of these throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[22], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ConstraintLayout) bindings[3], (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[14], (ImageView) bindings[17], (ImageView) bindings[11], (ImageView) bindings[20], (ConstraintLayout) bindings[1], (FrameLayout) bindings[23], (ListView) bindings[25], (RelativeLayout) bindings[24], (LinearLayout) bindings[13], (LinearLayout) bindings[16], (LinearLayout) bindings[10], (LinearLayout) bindings[19], (TextView) bindings[8], (TextView) bindings[26], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[12], (TextView) bindings[21]);

        // The root stays in this class, not the parent, and is read from slot 0 only after super
        // returns.
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The root tag must be set first, so the scheduled pass runs with the binding already
        // attached.
        invalidateAll();
    }

 
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the only work; no view receives data.
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since dirtyFlags starts at
            // -1 and invalidateAll leaves it at 1.
            return dirtyFlags != 0L;

        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, as there are no variable bits to combine.
                dirtyFlags = 1L;
        }
        requestRebind();

    }
  
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: localFieldCount is 0, so no field listener exists to call this.
        return false;
    }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and value, including null, and keeps nothing.
        boolean variableSet = true;
        return variableSet;

    }

}

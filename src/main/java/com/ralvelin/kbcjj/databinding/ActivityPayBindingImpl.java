/*
 * Binds a layout with a ScrollView root. mapBindings fills a twelve-slot array: the root at slot 0
 * and eleven views matched by id at slots 1 to 11, with the ids drawn from two generated R
 * classes. The constructor hands the eleven views to ActivityPayBinding in that class's parameter
 * order and keeps the root itself. With no variables or observable fields, dirtyFlags alone tracks
 * whether a rebind is pending.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelin.lj.R;

public class ActivityPayBindingImpl extends ActivityPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.top is read from com.ralvelin.lj.R and the other ids from com.ruirui.gaoqingjiejing.R.
        // Each id must match a view in this layout, or its slot stays null.
        sViewsWithIds.put(R.id.top, 1);
        // From here on ids are written fully qualified, since the imported R belongs to a
        // different package.
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.ivReturn, 2);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.tvTitle, 3);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.tvVipMark, 4);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.inclineBackground, 5);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.mark1, 6);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.recycler, 7);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.contentLayout, 8);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.tvPriceAverage, 9);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.tvPay, 10);
        sViewsWithIds.put(com.ruirui.gaoqingjiejing.R.id.btMergeFeature, 11);
    }
    
    /**
     * Root view, kept privately rather than passed to the parent.
     */
    @NonNull
    private final ScrollView scrollView;

    private long dirtyFlags = -1L;

  
    public ActivityPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the mapped indices up to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }


    private ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 goes first and slot 1 seventh because arguments follow the parent's parameter
        // list. Slots 1 and 5 are cast to plain View, so any view type at those ids fits.
        super(bindingComponent, root, 0, (TextView) bindings[11], (LinearLayout) bindings[8], (View) bindings[5], (ImageView) bindings[2], (LinearLayout) bindings[6], (RecyclerView) bindings[7], (View) bindings[1], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[4]);

        // Slot 0 is the root, cast to ScrollView; a different root type in the layout would make
        // this cast throw.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first pass, after the root tag is in place.
        invalidateAll();
    }

 
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No data to apply, so clearing the flag is the whole pass.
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
        // Accepts any id and value, including null, and stores nothing, so callers always get
        // true.
        boolean variableSet = true;
        return variableSet;

    }

    

}

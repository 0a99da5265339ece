/*
 * Maps the views of an inflated layout into typed fields and runs an empty rebind cycle. The
 * public constructor calls mapBindings, which walks the view tree once. It fills a 14-slot array:
 * the root at slot 0 and thirteen views matched by id at slots 1 to 13. The private constructor
 * casts those slots into the parent's fields. No variables or observed fields exist, so dirtyFlags
 * is the only state: invalidateAll sets it, requestRebind schedules executeBindings to clear it,
 * and hasPendingBindings reads it under the same lock.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.kbcjj.wiget.CustomScrollViewPager;
import com.ruirui.gaoqingjiejing.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; ids start at 1 because slot 0 is kept
     * for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mViewPager, 1);
        sViewsWithIds.put(R.id.llInitTip, 2);
        sViewsWithIds.put(R.id.tvInit, 3);
        sViewsWithIds.put(R.id.adLinearLayout, 4);
        sViewsWithIds.put(R.id.menu1, 5);
        sViewsWithIds.put(R.id.iv_menu1, 6);
        sViewsWithIds.put(R.id.tvMenu1, 7);
        sViewsWithIds.put(R.id.menu2, 8);
        sViewsWithIds.put(R.id.iv_menu2, 9);
        sViewsWithIds.put(R.id.tvMenu2, 10);
        sViewsWithIds.put(R.id.menu3, 11);
        sViewsWithIds.put(R.id.iv_menu3, 12);
        sViewsWithIds.put(R.id.tvMenu3, 13);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs; only zero means nothing is pending.
     */
    private long dirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 14 is the highest index in sViewsWithIds, 13, plus one for the root slot;
        // an entry with a higher index needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }


    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, which is why
        // bindings[4] comes first. A cast naming the wrong slot throws ClassCastException or binds
        // the wrong view. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[9], (ImageView) bindings[12], (LinearLayout) bindings[2], (CustomScrollViewPager) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[13]);

        // rootLayout is inherited and already set by super, so its lookup tag can be cleared here,
        // once mapping is done.
        rootLayout.setTag(null);
        setRootTag(root);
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
        // Always false: the constructor registers 0 local fields, so no listener exists to report
        // a change.
        return false;
    }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and any value, including null, and stores nothing.
        boolean variableSet = true;
        return variableSet;

    }

  

}

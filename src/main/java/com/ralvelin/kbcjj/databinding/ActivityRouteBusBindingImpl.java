/*
 * Binds a map layout. mapBindings fills a ten-slot array: slot 0 is the LinearLayout root, slot 1
 * is a FrameLayout found by its binding tag, and slots 2 to 9 are views found by id, including a
 * TextureMapView and a FloatingActionButton. The constructor forwards nine views to
 * ActivityRouteBusBinding, clears the tags used for lookup and schedules one empty rebind.
 */
package com.ralvelin.kbcjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ruirui.gaoqingjiejing.R;

public class ActivityRouteBusBindingImpl extends ActivityRouteBusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slot 1 is the tagged map container, which has no id entry.
        sViewsWithIds.put(R.id.adLinearLayout, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.image_compass, 5);
        sViewsWithIds.put(R.id.card_zoom, 6);
        sViewsWithIds.put(R.id.btn_zoom_in, 7);
        sViewsWithIds.put(R.id.btn_zoom_out, 8);
        sViewsWithIds.put(R.id.btn_location, 9);
    }
    
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

  
    public ActivityRouteBusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }


    private ActivityRouteBusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, found by tag, becomes mapContainer, and slot 3 is cast to TextureMapView; a
        // different view type at either throws.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (FloatingActionButton) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[6], (ImageView) bindings[5], (ImageView) bindings[4], (FrameLayout) bindings[1], (TextureMapView) bindings[3]);

        // Slot 1 was found through its tag rather than an id, so that tag is cleared here as well
        // as the root's.
        this.mapContainer.setTag(null);
        // The root stays private here and is read only after the parent has set its fields.
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

 
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No data reaches the map views; the pass only resets the flag.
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
                // Set to 1 under the lock; the rebind request is made after releasing it.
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
        boolean variableSet = true;
        // Always true, whatever the id or value, and nothing is stored.
        return variableSet;

    }

}

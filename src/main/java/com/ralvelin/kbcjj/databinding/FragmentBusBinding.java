/*
 * Holds the bus fragment's TextureMapView and summary TextView as final fields, assigned once by
 * FragmentBusBindingImpl through the protected constructor.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;

/**
 * Base type for the fragment_bus layout binding.
 */
public abstract class FragmentBusBinding extends ViewDataBinding {

    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final TextView tvSummary;

    /**
     * mapView comes from slot 1 and tvSummary from slot 2 of the subclass's array, so keep this
     * order.
     */
    protected FragmentBusBinding(Object bindingComponent, View root, int localFieldCount, TextureMapView mapView, TextView tvSummary) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
        this.tvSummary = tvSummary;
    }
}

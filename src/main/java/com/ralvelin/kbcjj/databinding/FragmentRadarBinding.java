/*
 * Stores the radar layout's views as public final fields: btnLocate, the llSatelliteCount view,
 * the app's RadarView, and five TextViews for accuracy, direction, latitude, longitude and
 * satellite count. The protected constructor sets them once, and subclasses call it with the views
 * in this order.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.kbcjj.wiget.RadarView;

/**
 * Base type for the fragment_radar layout binding.
 */
public abstract class FragmentRadarBinding extends ViewDataBinding {

    @NonNull
    public final View btnLocate;

    @NonNull
    public final View llSatelliteCount;

    /**
     * Typed as RadarView so callers reach its own methods without a cast.
     */
    @NonNull
    public final RadarView radarView;

    @NonNull
    public final TextView tvAccuracy;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final TextView tvLatitude;

    @NonNull
    public final TextView tvLongitude;

    @NonNull
    public final TextView tvSatelliteCount;

    protected FragmentRadarBinding(Object bindingComponent, View root, int localFieldCount, View btnLocate, View llSatelliteCount, RadarView radarView, TextView tvAccuracy, TextView tvDirection, TextView tvLatitude, TextView tvLongitude, TextView tvSatelliteCount) {
        super(bindingComponent, root, localFieldCount);
        this.btnLocate = btnLocate;
        this.llSatelliteCount = llSatelliteCount;
        this.radarView = radarView;
        this.tvAccuracy = tvAccuracy;
        this.tvDirection = tvDirection;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvSatelliteCount = tvSatelliteCount;
    }
}

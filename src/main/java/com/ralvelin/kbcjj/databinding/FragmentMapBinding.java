/*
 * Holds the map layout's views: four bottom buttons, btnLocation, ivSetting, two zoom controls, a
 * TextureMapView, searchCard and the TextView tvNotice. The protected constructor stores each
 * reference once in a public final field, so the references stay fixed for the binding's lifetime.
 * Subclasses must supply the views in declaration order.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;

/**
 * Base type for the fragment_map layout binding.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {

    @NonNull
    public final View bottomButton1;

    @NonNull
    public final View bottomButton2;

    @NonNull
    public final View bottomButton3;

    @NonNull
    public final View bottomButton4;

    @NonNull
    public final View btnLocation;

    @NonNull
    public final View ivSetting;

    @NonNull
    public final View ivZoomIn;

    @NonNull
    public final View ivZoomOut;

    /**
     * Typed as the imported TextureMapView so map calls need no cast. Every other control is a
     * plain View except tvNotice.
     */
    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final View searchCard;

    @NonNull
    public final TextView tvNotice;

    protected FragmentMapBinding(Object bindingComponent, View root, int localFieldCount, View bottomButton1, View bottomButton2, View bottomButton3, View bottomButton4, View btnLocation, View ivSetting, View ivZoomIn, View ivZoomOut, TextureMapView mapView, View searchCard, TextView tvNotice) {
        super(bindingComponent, root, localFieldCount);
        this.bottomButton1 = bottomButton1;
        this.bottomButton2 = bottomButton2;
        this.bottomButton3 = bottomButton3;
        this.bottomButton4 = bottomButton4;
        this.btnLocation = btnLocation;
        this.ivSetting = ivSetting;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.mapView = mapView;
        this.searchCard = searchCard;
        this.tvNotice = tvNotice;
    }
}

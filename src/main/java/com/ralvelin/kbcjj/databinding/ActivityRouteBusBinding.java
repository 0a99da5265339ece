/*
 * Abstract binding for a map layout that exposes eight views as public final fields: a
 * FloatingActionButton, two TextViews and their LinearLayout, two ImageViews, a FrameLayout and a
 * TextureMapView. The generated subclass supplies them once through the constructor. Only the
 * component, root and field count go to ViewDataBinding.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityRouteBusBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton btnLocation;

    @NonNull
    public final TextView btnZoomIn;

    @NonNull
    public final TextView btnZoomOut;

    @NonNull
    public final LinearLayout cardZoom;

    @NonNull
    public final ImageView imageCompass;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout mapContainer;

    /**
     * The TextureMapView taken from the slot mapped to R.id.map.
     */
    @NonNull
    public final TextureMapView mapView;

  
    /**
     * Parameters are alphabetical by name, and the subclass casts slots in exactly this order.
     */
    protected ActivityRouteBusBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout adLinearLayout, FloatingActionButton btnLocation, TextView btnZoomIn, TextView btnZoomOut, LinearLayout cardZoom, ImageView imageCompass, ImageView ivBack, FrameLayout mapContainer, TextureMapView mapView) {
        super(dataBindingComponent, root, localFieldCount);
        this.btnLocation = btnLocation;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.cardZoom = cardZoom;
        this.imageCompass = imageCompass;
        this.ivBack = ivBack;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
    }

}

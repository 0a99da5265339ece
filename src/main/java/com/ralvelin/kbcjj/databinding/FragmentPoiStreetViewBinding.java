/*
 * Holds the POI street-view layout's twelve views as public final fields: btnLocation, ivBack,
 * ivMapType and the zoom controls, the ImageView ivPanorama, the imported MapView, navi,
 * panoramaInclude, and the TextViews tvName, tvNotice and tvPoiAddress. The protected constructor
 * assigns each field once, and a subclass passes the views in declaration order. Only ivPanorama,
 * mapView and the TextViews have types beyond View.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

/**
 * Base type for the fragment_poi_street_view layout binding.
 */
public abstract class FragmentPoiStreetViewBinding extends ViewDataBinding {

    @NonNull
    public final View btnLocation;

    @NonNull
    public final View ivBack;

    @NonNull
    public final View ivMapType;

    @NonNull
    public final ImageView ivPanorama;

    @NonNull
    public final View ivZoomIn;

    @NonNull
    public final View ivZoomOut;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final View navi;

    @NonNull
    public final View panoramaInclude;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvPoiAddress;

    /**
     * Most parameters are plain View, so a swapped argument still compiles and silently binds the
     * wrong view.
     */
    protected FragmentPoiStreetViewBinding(Object bindingComponent, View root, int localFieldCount, View btnLocation, View ivBack, View ivMapType, ImageView ivPanorama, View ivZoomIn, View ivZoomOut, MapView mapView, View navi, View panoramaInclude, TextView tvName, TextView tvNotice, TextView tvPoiAddress) {
        super(bindingComponent, root, localFieldCount);
        this.btnLocation = btnLocation;
        this.ivBack = ivBack;
        this.ivMapType = ivMapType;
        this.ivPanorama = ivPanorama;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.mapView = mapView;
        this.navi = navi;
        this.panoramaInclude = panoramaInclude;
        this.tvName = tvName;
        this.tvNotice = tvNotice;
        this.tvPoiAddress = tvPoiAddress;
    }
}

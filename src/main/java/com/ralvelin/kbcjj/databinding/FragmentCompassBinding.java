/*
 * Holds typed references to the compass fragment's twenty named views. These include a
 * CompassView, a CardView, several View containers, and TextViews for direction, location, lock,
 * coordinates, altitude and air pressure along with their labels. A subclass passes all of them in
 * once through the protected constructor, and the final fields are never reassigned.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.kbcjj.wiget.CompassView;

/**
 * Base type for the fragment_compass layout binding.
 */
public abstract class FragmentCompassBinding extends ViewDataBinding {

    /**
     * Typed only as View, like the other layout and container fields, so only View methods are
     * available without a cast.
     */
    @NonNull
    public final View airPressureIcon;

    @NonNull
    public final View airPressureLayout;

    @NonNull
    public final ImageView btnLocateIcon;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final CardView cvTheme;

    @NonNull
    public final View infoLayout;

    /**
     * Typed as CompassView, the one custom widget class among these fields.
     */
    @NonNull
    public final CompassView ivCompass;

    @NonNull
    public final View locateButton;

    @NonNull
    public final View rootLayout;

    /**
     * The value and its label are separate TextViews, as they are for altitude, latitude and
     * longitude, so one can be set without touching the other.
     */
    @NonNull
    public final TextView tvAirPressure;

    @NonNull
    public final TextView tvAirPressureLabel;

    @NonNull
    public final TextView tvAltitude;

    @NonNull
    public final TextView tvAltitudeLabel;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final TextView tvLatitude;

    @NonNull
    public final TextView tvLatitudeLabel;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLock;

    @NonNull
    public final TextView tvLongitude;

    @NonNull
    public final TextView tvLongitudeLabel;

    /**
     * Takes twenty views in alphabetical order of their field names. Callers must pass them in
     * exactly this order, because many share the TextView or View type, and a swap would still
     * compile but store the wrong view.
     */
    protected FragmentCompassBinding(Object bindingComponent, View root, int localFieldCount, View airPressureIcon, View airPressureLayout, ImageView btnLocateIcon, View contentLayout, CardView cvTheme, View infoLayout, CompassView ivCompass, View locateButton, View rootLayout, TextView tvAirPressure, TextView tvAirPressureLabel, TextView tvAltitude, TextView tvAltitudeLabel, TextView tvDirection, TextView tvLatitude, TextView tvLatitudeLabel, TextView tvLocation, TextView tvLock, TextView tvLongitude, TextView tvLongitudeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.airPressureIcon = airPressureIcon;
        this.airPressureLayout = airPressureLayout;
        this.btnLocateIcon = btnLocateIcon;
        this.contentLayout = contentLayout;
        this.cvTheme = cvTheme;
        this.infoLayout = infoLayout;
        this.ivCompass = ivCompass;
        this.locateButton = locateButton;
        this.rootLayout = rootLayout;
        this.tvAirPressure = tvAirPressure;
        this.tvAirPressureLabel = tvAirPressureLabel;
        this.tvAltitude = tvAltitude;
        this.tvAltitudeLabel = tvAltitudeLabel;
        this.tvDirection = tvDirection;
        this.tvLatitude = tvLatitude;
        this.tvLatitudeLabel = tvLatitudeLabel;
        this.tvLocation = tvLocation;
        this.tvLock = tvLock;
        this.tvLongitude = tvLongitude;
        this.tvLongitudeLabel = tvLongitudeLabel;
    }
}

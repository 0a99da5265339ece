/*
 * Holds references to the street view screen's back icon, title bar, title text and web_layout
 * container, assigned once by ActivityStreetViewBindingImpl. titleBar is typed only as View.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_street_view layout binding.
 */
public abstract class ActivityStreetViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final View titleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout webLayout;

    /**
     * The parameter order must follow slots 1 to 4 in the order the subclass casts them.
     */
    protected ActivityStreetViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, View titleBar, TextView tvTitle, LinearLayout webLayout) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.webLayout = webLayout;
    }
}

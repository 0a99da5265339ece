/*
 * Holds the street view list screen's search field, search icon, root LinearLayout, search layout,
 * search mask and tips text, all assigned once by ActivityStreetViewListBindingImpl. searchLayout
 * and searchMask are typed only as View.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_street_view_list layout binding.
 */
public abstract class ActivityStreetViewListBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View searchLayout;

    @NonNull
    public final View searchMask;

    @NonNull
    public final TextView worldTips;

    /**
     * The argument order differs from the subclass's slot order: rootLayout is the third argument
     * here but comes from slot 0.
     */
    protected ActivityStreetViewListBinding(Object bindingComponent, View root, int localFieldCount, EditText etSearch, ImageView ivSearch, LinearLayout rootLayout, View searchLayout, View searchMask, TextView worldTips) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.rootLayout = rootLayout;
        this.searchLayout = searchLayout;
        this.searchMask = searchMask;
        this.worldTips = worldTips;
    }
}

/*
 * Holds twenty-six views of the route layout as public final fields, set once by the constructor.
 * They include the ListView lvHistory, two ConstraintLayout containers, a FrameLayout, a
 * RelativeLayout, and parallel ImageView, LinearLayout and TextView fields named for bus, bike,
 * drive and walk.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_route layout binding.
 */
public abstract class ActivityRouteBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adLinearLayout;

    @NonNull
    public final ImageView address1;

    @NonNull
    public final ImageView address2;

    @NonNull
    public final ImageView address3;

    @NonNull
    public final ConstraintLayout addressLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQiehuan;

    @NonNull
    public final ImageView ivBus;

    @NonNull
    public final ImageView ivBike;

    @NonNull
    public final ImageView ivDrive;

    @NonNull
    public final ImageView ivWalk;

    @NonNull
    public final ConstraintLayout layToolbar;

    @NonNull
    public final FrameLayout layRoute;

    /**
     * A ListView, so it takes a ListAdapter such as a BaseAdapter rather than a RecyclerView
     * adapter.
     */
    @NonNull
    public final ListView lvHistory;

    @NonNull
    public final RelativeLayout layHistory;

    @NonNull
    public final LinearLayout layBus;

    @NonNull
    public final LinearLayout layBike;

    @NonNull
    public final LinearLayout layDrive;

    @NonNull
    public final LinearLayout layWalk;

    /**
     * textEnd, tvEmpty and textStart are declared in this order, which is also their constructor
     * order, so start does not precede end.
     */
    @NonNull
    public final TextView textEnd;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView textStart;

    @NonNull
    public final TextView tvBus;

    @NonNull
    public final TextView tvBike;

    @NonNull
    public final TextView tvDrive;

    @NonNull
    public final TextView tvWalk;

    /**
     * All twenty-six arguments are positional and most share a type with others: nine ImageViews,
     * five LinearLayouts, seven TextViews and two ConstraintLayouts. A swapped pair compiles but
     * binds the wrong view, so any subclass must follow this exact order.
     */
    protected ActivityRouteBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adLinearLayout, ImageView address1, ImageView address2, ImageView address3, ConstraintLayout addressLayout, ImageView ivBack, ImageView ivQiehuan, ImageView ivBus, ImageView ivBike, ImageView ivDrive, ImageView ivWalk, ConstraintLayout layToolbar, FrameLayout layRoute, ListView lvHistory, RelativeLayout layHistory, LinearLayout layBus, LinearLayout layBike, LinearLayout layDrive, LinearLayout layWalk, TextView textEnd, TextView tvEmpty, TextView textStart, TextView tvBus, TextView tvBike, TextView tvDrive, TextView tvWalk) {
        super(bindingComponent, root, localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.addressLayout = addressLayout;
        this.ivBack = ivBack;
        this.ivQiehuan = ivQiehuan;
        this.ivBus = ivBus;
        this.ivBike = ivBike;
        this.ivDrive = ivDrive;
        this.ivWalk = ivWalk;
        this.layToolbar = layToolbar;
        this.layRoute = layRoute;
        this.lvHistory = lvHistory;
        this.layHistory = layHistory;
        this.layBus = layBus;
        this.layBike = layBike;
        this.layDrive = layDrive;
        this.layWalk = layWalk;
        this.textEnd = textEnd;
        this.tvEmpty = tvEmpty;
        this.textStart = textStart;
        this.tvBus = tvBus;
        this.tvBike = tvBike;
        this.tvDrive = tvDrive;
        this.tvWalk = tvWalk;
    }
}

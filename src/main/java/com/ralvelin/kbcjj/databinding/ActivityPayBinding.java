/*
 * Holds eleven views of the pay layout as public final fields, set once by the constructor. They
 * include the RecyclerView rvProduct, two LinearLayout containers and five TextViews.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base type for the activity_pay layout binding.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {

    @NonNull
    public final TextView btMergeFeature;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * inclineBackground and top are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View inclineBackground;

    @NonNull
    public final ImageView ivReturn;

    @NonNull
    public final LinearLayout mark1;

    @NonNull
    public final RecyclerView rvProduct;

    @NonNull
    public final View top;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvAveragePrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnlockState;

    /**
     * Order must be kept exactly: the five TextView parameters are interchangeable to the
     * compiler, and the two View parameters accept any view at all.
     */
    protected ActivityPayBinding(Object bindingComponent, View root, int localFieldCount, TextView btMergeFeature, LinearLayout contentLayout, View inclineBackground, ImageView ivReturn, LinearLayout mark1, RecyclerView rvProduct, View top, TextView tvPay, TextView tvAveragePrice, TextView tvTitle, TextView tvUnlockState) {
        super(bindingComponent, root, localFieldCount);
        this.btMergeFeature = btMergeFeature;
        this.contentLayout = contentLayout;
        this.inclineBackground = inclineBackground;
        this.ivReturn = ivReturn;
        this.mark1 = mark1;
        this.rvProduct = rvProduct;
        this.top = top;
        this.tvPay = tvPay;
        this.tvAveragePrice = tvAveragePrice;
        this.tvTitle = tvTitle;
        this.tvUnlockState = tvUnlockState;
    }
}

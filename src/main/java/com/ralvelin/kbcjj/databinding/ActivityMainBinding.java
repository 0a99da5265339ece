/*
 * Holds fourteen views of the main layout as public final fields, assigned once in the
 * constructor. Among them are three LinearLayout tabs, three ImageView icons and three TextView
 * labels named map, radar and compass. There are also a CustomScrollViewPager, a TextView
 * initDataButton and further LinearLayout containers.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.kbcjj.wiget.CustomScrollViewPager;

/**
 * Base type for the activity_main layout binding.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adLinearLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView mapIcon;

    @NonNull
    public final ImageView radarIcon;

    @NonNull
    public final ImageView compassIcon;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Typed as CustomScrollViewPager, so a layout change to another pager class must change this
     * field too.
     */
    @NonNull
    public final CustomScrollViewPager viewPager;

    @NonNull
    public final LinearLayout mapTab;

    @NonNull
    public final LinearLayout radarTab;

    @NonNull
    public final LinearLayout compassTab;

    @NonNull
    public final TextView initDataButton;

    @NonNull
    public final TextView mapText;

    @NonNull
    public final TextView radarText;

    @NonNull
    public final TextView compassText;

    /**
     * Arguments are positional and many share a type: six LinearLayouts, three ImageViews and four
     * TextViews. A swap compiles yet binds the wrong view, so a subclass must pass them in exactly
     * this order.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adLinearLayout, LinearLayout rootLayout, ImageView mapIcon, ImageView radarIcon, ImageView compassIcon, LinearLayout emptyLayout, CustomScrollViewPager viewPager, LinearLayout mapTab, LinearLayout radarTab, LinearLayout compassTab, TextView initDataButton, TextView mapText, TextView radarText, TextView compassText) {
        super(bindingComponent, root, localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.rootLayout = rootLayout;
        this.mapIcon = mapIcon;
        this.radarIcon = radarIcon;
        this.compassIcon = compassIcon;
        this.emptyLayout = emptyLayout;
        this.viewPager = viewPager;
        this.mapTab = mapTab;
        this.radarTab = radarTab;
        this.compassTab = compassTab;
        this.initDataButton = initDataButton;
        this.mapText = mapText;
        this.radarText = radarText;
        this.compassText = compassText;
    }
}

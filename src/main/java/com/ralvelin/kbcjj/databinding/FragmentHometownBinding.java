/*
 * Gives typed access to the hometown layout's root, its search bar parts (btnSearch, the EditText
 * etSearch, the ImageView ivClear, ivSearch, ivSearchBack, searchLayout), searchMask, ivBack and
 * titleBar. The protected constructor sets all ten references once, and they cannot change
 * afterwards. Only etSearch and ivClear are typed beyond View, so callers needing other widget
 * methods must cast.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the fragment_hometown layout binding.
 */
public abstract class FragmentHometownBinding extends ViewDataBinding {

    @NonNull
    public final View rootLayout;

    @NonNull
    public final View btnSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final View ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final View ivSearch;

    @NonNull
    public final View ivSearchBack;

    @NonNull
    public final View searchLayout;

    @NonNull
    public final View searchMask;

    @NonNull
    public final View titleBar;

    /**
     * Argument order must match the subclass call exactly. Most parameters share the View type, so
     * swapping two of them would still compile and bind the wrong views.
     */
    protected FragmentHometownBinding(Object bindingComponent, View root, int localFieldCount, View rootLayout, View btnSearch, EditText etSearch, View ivBack, ImageView ivClear, View ivSearch, View ivSearchBack, View searchLayout, View searchMask, View titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.ivSearchBack = ivSearchBack;
        this.searchLayout = searchLayout;
        this.searchMask = searchMask;
        this.titleBar = titleBar;
    }
}

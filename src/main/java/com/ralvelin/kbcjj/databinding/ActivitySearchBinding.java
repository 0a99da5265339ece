/*
 * Holds typed references to the five named views of the search screen: a TextView, an EditText, an
 * ImageView, a ListView and a Switch. ActivitySearchBindingImpl finds these views and passes them
 * in once through the protected constructor, and the final fields are never reassigned afterwards.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_search layout binding.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ListView lvResult;

    @NonNull
    public final Switch swWorld;

    /**
     * Stores each view that the subclass located. The parameter order must match the order in
     * which the subclass casts its array slots.
     */
    protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, TextView btnSearch, EditText etSearch, ImageView ivBack, ListView lvResult, Switch swWorld) {
        super(bindingComponent, root, localFieldCount);
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.lvResult = lvResult;
        this.swWorld = swWorld;
    }
}

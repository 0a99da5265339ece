/*
 * Exposes three text views of the about layout as public final fields, set once by the constructor
 * from views a subclass looks up.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_about layout binding.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvVersion;

    /**
     * Views arrive by position, and all three are TextView, so a swapped argument would compile
     * but bind the wrong field.
     */
    protected ActivityAboutBinding(Object bindingComponent, View root, int localFieldCount, TextView tvAppName, TextView tvContact, TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.tvAppName = tvAppName;
        this.tvContact = tvContact;
        this.tvVersion = tvVersion;
    }
}

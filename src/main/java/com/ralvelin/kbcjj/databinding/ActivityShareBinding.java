package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the activity_share layout binding.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {

    @NonNull
    public final TextView a;

    @NonNull
    public final ImageView b;

    protected ActivityShareBinding(Object bindingComponent, View root, int localFieldCount, TextView a, ImageView b) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
    }
}

/*
 * Keeps the share screen's TextView and ImageView as final fields. ActivityShareBindingImpl sets
 * them once through the protected constructor.
 */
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
    public final TextView btShare;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * The order is text view, then image view, matching slots 1 and 2.
     */
    protected ActivityShareBinding(Object bindingComponent, View root, int localFieldCount, TextView btShare, ImageView ivQrCode) {
        super(bindingComponent, root, localFieldCount);
        this.btShare = btShare;
        this.ivQrCode = ivQrCode;
    }
}

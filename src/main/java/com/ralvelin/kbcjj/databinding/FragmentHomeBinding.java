/*
 * Holds direct references to six views of the home layout: four bottom buttons, a searchCard view
 * and the TextView tvStreetView. The protected constructor assigns them once, and they are final
 * afterwards. Subclasses locate the views and pass them in, and localFieldCount goes to
 * ViewDataBinding to size its table of observed fields.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the fragment_home layout binding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final View bottomButton1;

    @NonNull
    public final View bottomButton2;

    @NonNull
    public final View bottomButton3;

    @NonNull
    public final View bottomButton4;

    @NonNull
    public final View searchCard;

    @NonNull
    public final TextView tvStreetView;

    protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, View bottomButton1, View bottomButton2, View bottomButton3, View bottomButton4, View searchCard, TextView tvStreetView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomButton1 = bottomButton1;
        this.bottomButton2 = bottomButton2;
        this.bottomButton3 = bottomButton3;
        this.bottomButton4 = bottomButton4;
        this.searchCard = searchCard;
        this.tvStreetView = tvStreetView;
    }
}

/*
 * Abstract base binding whose constructor takes the PanoramaView slot and forwards only the
 * component, root and field count to ViewDataBinding.
 */
package com.ralvelin.kbcjj.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.baidu.lbsapi.panoramaview.PanoramaView;

public abstract class ActivityPanoramaBinding extends ViewDataBinding {

    protected ActivityPanoramaBinding(Object dataBindingComponent, View root, int localFieldCount, PanoramaView panorama) {
        super(dataBindingComponent, root, localFieldCount);

    }

}

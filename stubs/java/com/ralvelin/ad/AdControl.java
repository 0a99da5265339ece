package com.ralvelin.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvelin.ad.interfaceimpl.AdListener;

/** Plain stand-in for the maker's ad library: shows no ad; a splash request reports a failure to its listener. */
public class AdControl {
    public void showSplash(Activity activity, ViewGroup container, String placement, AdListener listener) {
        if (listener != null) {
            listener.onAdFail("no ad service");
        }
    }

    public void showAd(LinearLayout container, Activity activity) {
    }

    public void showAd(Activity activity) {
    }

    public void release() {
    }
}

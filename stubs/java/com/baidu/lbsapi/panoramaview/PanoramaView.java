package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Baidu's panorama renderer: a plain view that reports to its listener, after the call, the load of the panorama at a
 * point, ending with the panorama id where PanoramaRequest finds one and with an error elsewhere.
 */
public class PanoramaView extends FrameLayout {
    public enum ImageDefinition { ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh }

    private PanoramaViewListener listener;
    private ImageDefinition imageDefinition = ImageDefinition.ImageDefinitionMiddle;
    private String panoramaId;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored; no image is ever loaded at any level.
     */
    public void setPanoramaImageLevel(ImageDefinition definition) {
        imageDefinition = definition;
    }

    /**
     * Draws nothing; only the listener hears of the load, posted to the UI thread, with an id from
     * PanoramaRequest.
     */
    public void setPanorama(double longitude, double latitude) {
        panoramaId = PanoramaRequest.panoramaId(longitude, latitude);
        post(() -> {
            if (listener == null) {
                return;
            }
            listener.onLoadPanoramaBegin();
            if (panoramaId != null) {
                listener.onLoadPanoramaEnd("{\"ID\":\"" + panoramaId + "\"}");
            } else {
                listener.onLoadPanoramaError("no street panorama at " + latitude + "," + longitude);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

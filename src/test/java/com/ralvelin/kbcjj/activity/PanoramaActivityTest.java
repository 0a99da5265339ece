/*
 * Starts the panorama screen for a point and reads the panorama view's visibility once the main
 * looper idles, which lets the load result arrive. The first point gets a visible panorama; for
 * the second none loads, and the view is left invisible rather than gone.
 */
package com.ralvelin.kbcjj.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.ralvelin.kbcjj.TestSupport;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanoramaActivityTest {
    /**
     * The intent comes from startIntent, so the point travels in the form the screen reads.
     */
    private static int panoramaVisibility(LatLng point) {
        Intent intent = TestSupport.startedBy(a -> PanoramaActivity.startIntent(a, point));
        PanoramaActivity activity = Robolectric.buildActivity(PanoramaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.panorama).getVisibility();
    }

    @Test
    public void showsThePanoramaOfAPointAndHidesItWhereNoneLoads() {
        assertEquals(View.VISIBLE, panoramaVisibility(new LatLng(31.24004, 121.49044)));
        assertEquals(View.INVISIBLE, panoramaVisibility(new LatLng(48.85837, 2.29448)));
    }
}

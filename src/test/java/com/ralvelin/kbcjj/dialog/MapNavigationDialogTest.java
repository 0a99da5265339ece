/*
 * Checks that the navigation dialog hands a POI to an installed map app and reports a missing one,
 * closing itself in both cases.
 */
package com.ralvelin.kbcjj.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapNavigationDialogTest {
    @Test
    public void anInstalledMapAppNavigatesAndAMissingOneIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Only the Baidu package is installed, so the AMap choice below takes the not-installed
        // branch and shows a toast.
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        PoiBean poi = new PoiBean();
        poi.setName("东京塔");
        poi.setLatitude(35.658581);
        poi.setLongitude(139.745433);

        MapNavigationDialog dialog = new MapNavigationDialog(activity).setPoi(poi);
        dialog.show();
        dialog.findViewById(R.id.tvAmap).performClick();
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The first choice dismissed the dialog, so it is shown again before its views are
        // clicked.
        dialog.show();
        dialog.findViewById(R.id.tvBaidu).performClick();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", intent.getPackage());
        // The destination is URL-encoded with latitude first: latlng:35.658581,139.745433 becomes
        // latlng%3A35.658581%2C139.745433, the colon as %3A and the comma as %2C.
        assertTrue(intent.getDataString().startsWith("baidumap://map/direction?destination=latlng%3A35.658581%2C139.745433"));
        assertFalse(dialog.isShowing());
    }
}

/*
 * Robolectric tests of the radar screen. A location fix fills the degree-minute-second position
 * and accuracy and hides the locate button. GNSS status shows used versus visible satellites, and
 * rotation headings map to degrees plus a compass-point label until the fragment pauses. With GPS
 * off, the locate button opens a dialog that leads to location settings.
 */
package com.ralvelin.kbcjj.fragment;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RadarFragmentTest {


    @Test
    public void aFixShowsThePositionAndSatellitesAndHeadingShow() {
        TestSupport.setGps(true);
        TestSupport.grantLocation();
        Sensor rotation = TestSupport.addSensor(Sensor.TYPE_ROTATION_VECTOR);
        RadarFragment fragment = TestSupport.host(new RadarFragment());
        assertEquals("", fragment.viewBinding.tvLatitude.getText().toString());
        assertEquals(View.VISIBLE, fragment.viewBinding.btnLocate.getVisibility());

        TestSupport.fix(39.9087, 116.3975);
        // The fix arrives asynchronously and the locate button hides once it is handled. 39.9087
        // gives 0.9087×60 = 54.522′ and 0.522×60 = 31.32″, hence 39°54′31″; 116.3975 gives 23.85′
        // and 51″.
        idleUntil(() -> fragment.viewBinding.btnLocate.getVisibility() == View.GONE);
        assertEquals("39°54′31″", fragment.viewBinding.tvLatitude.getText().toString());
        assertEquals("116°23′51″", fragment.viewBinding.tvLongitude.getText().toString());
        assertEquals("13M", fragment.viewBinding.tvAccuracy.getText().toString());
        assertTrue((boolean) SharePreferenceUtils.get("IS_GET_LOCATION_PERMISSION", false));

        LocationManager manager = TestSupport.locationManager();
        GnssStatus.Builder status = new GnssStatus.Builder();
        for (int svid = 1; svid <= 3; svid++) {
            // Three BeiDou satellites, all visible; usedInFix is false only for svid 2, so the
            // count reads 2 used of 3.
            status.addSatellite(GnssStatus.CONSTELLATION_BEIDOU, svid, 30, 45, svid * 40, true, true, svid != 2, false, 0, false, 0);
        }
        shadowOf(manager).simulateGnssStatus(status.build());
        idleUntil(() -> "2/3".equals(fragment.viewBinding.tvSatelliteCount.getText().toString()));

        // Degrees are shown rounded to whole numbers, and 22.5 and 337.5 both still read N while
        // 22.6 already reads NE, so the N sector includes both boundaries.
        Object[][] sectors = {{100f, "100°E"}, {22.5f, "23°N"}, {200f, "200°S"}, {22.6f, "23°NE"}, {337.5f, "338°N"}, {300f, "300°NW"}};
        for (Object[] sector : sectors) {
            TestSupport.heading(rotation, (Float) sector[0]);
            assertEquals(sector[1], fragment.viewBinding.tvDirection.getText().toString());
        }

        // After onPause, a new heading of 100° no longer changes the text.
        fragment.onPause();
        TestSupport.heading(rotation, 100f);
        assertEquals("300°NW", fragment.viewBinding.tvDirection.getText().toString());
    }

    @Test
    public void withoutAFixTheViewsStayAndGpsOffAsksToOpenTheSettings() {
        TestSupport.grantLocation();
        TestSupport.setGps(false);
        RadarFragment fragment = TestSupport.host(new RadarFragment());
        assertEquals("", fragment.viewBinding.tvLatitude.getText().toString());
        assertEquals(View.VISIBLE, fragment.viewBinding.btnLocate.getVisibility());

        fragment.viewBinding.btnLocate.performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        assertEquals("您的GPS未打开，某些功能不能使用，请打开GPS", content.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, TestSupport.nextStarted(fragment.requireActivity()).getAction());
    }
}

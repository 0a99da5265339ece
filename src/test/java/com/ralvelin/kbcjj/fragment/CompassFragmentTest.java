/*
 * Robolectric tests of the compass screen, driven through TestSupport's sensors and location
 * fixes. A rotation-vector heading shows as a localized direction plus degrees, and the lock
 * button freezes that text until it is unlocked. The theme card toggles the background between two
 * colors. A fix fills the info panel with address, hemisphere labels, degree-minute-second
 * latitude and altitude, and a pressure sensor fills the air-pressure field. With no barometer or
 * with GPS off, the pressure views hide and a dialog offers location settings.
 */
package com.ralvelin.kbcjj.fragment;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.provider.Settings;
import android.view.View;

import com.ralvelin.kbcjj.TestSupport;
import com.ruirui.gaoqingjiejing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    /**
     * Captured when the test instance is built, before any test changes it; Locale.setDefault is
     * JVM-wide, so without the restore below one test's locale would leak into later tests'
     * formatting.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void headingShowsInChineseAndTheLockFreezesTheText() {
        Locale.setDefault(Locale.CHINA);
        Sensor rotation = TestSupport.addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CompassFragment fragment = TestSupport.host(new CompassFragment());
        TestSupport.heading(rotation, 100f);
        // 100° falls in the east sector, so the Chinese direction label precedes the degrees.
        assertEquals("东100°", fragment.viewBinding.tvDirection.getText().toString());

        fragment.viewBinding.tvLock.performClick();
        assertEquals("已锁定", fragment.viewBinding.tvLock.getText().toString());
        assertEquals(Color.WHITE, fragment.viewBinding.tvLock.getCurrentTextColor());
        // While locked, a new heading of 250° leaves the text at the frozen 100° value.
        TestSupport.heading(rotation, 250f);
        assertEquals("东100°", fragment.viewBinding.tvDirection.getText().toString());

        fragment.viewBinding.tvLock.performClick();
        assertEquals("锁定", fragment.viewBinding.tvLock.getText().toString());
        assertEquals(Color.parseColor("#CDCED1"), fragment.viewBinding.tvLock.getCurrentTextColor());
        // After unlocking, 200° lands in the south sector and the text updates again.
        TestSupport.heading(rotation, 200f);
        assertEquals("南200°", fragment.viewBinding.tvDirection.getText().toString());
    }

    @Test
    public void englishHeadingAndTheThemeSwitch() {
        Locale.setDefault(Locale.US);
        Sensor rotation = TestSupport.addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CompassFragment fragment = TestSupport.host(new CompassFragment());
        TestSupport.heading(rotation, 100f);
        assertEquals("E100°", fragment.viewBinding.tvDirection.getText().toString());

        fragment.viewBinding.cvTheme.performClick();
        assertEquals(fragment.getResources().getColor(R.color.layout_background_light), ((ColorDrawable) fragment.viewBinding.rootLayout.getBackground()).getColor());
        assertEquals(Color.parseColor("#65A8FF"), fragment.viewBinding.tvDirection.getCurrentTextColor());
        fragment.viewBinding.cvTheme.performClick();
        assertEquals(fragment.getResources().getColor(R.color.layout_background), ((ColorDrawable) fragment.viewBinding.rootLayout.getBackground()).getColor());
    }

    @Test
    public void aFixAndTheBarometerFillTheInfoPanel() {
        Locale.setDefault(Locale.CHINA);
        TestSupport.setGps(true);
        TestSupport.grantLocation();
        Sensor barometer = TestSupport.addSensor(Sensor.TYPE_PRESSURE);
        CompassFragment fragment = TestSupport.host(new CompassFragment());
        // Both coordinates are negative, giving the southern and western labels; 33.8568 becomes
        // 33° plus 0.8568×60 = 51.408′, and 0.408×60 = 24.48″ shows as 24″.
        TestSupport.fix(-33.8568, -70.6483);
        idleUntil(() -> fragment.viewBinding.infoLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.viewBinding.locateButton.getVisibility());
        assertEquals("北京市朝阳区建国路", fragment.viewBinding.tvLocation.getText().toString());
        assertEquals("南纬", fragment.viewBinding.tvLatitudeLabel.getText().toString());
        assertEquals("西经", fragment.viewBinding.tvLongitudeLabel.getText().toString());
        assertEquals("33°51′24″", fragment.viewBinding.tvLatitude.getText().toString());
        assertEquals("52米", fragment.viewBinding.tvAltitude.getText().toString());

        TestSupport.sensorEvent(barometer, new float[]{1013.4f});
        // 1013.4 is shown as whole hectopascals, 1013.
        assertEquals("1013hPa", fragment.viewBinding.tvAirPressure.getText().toString());
    }

    @Test
    public void withoutABarometerThePressureHidesAndGpsOffAsksToOpenTheSettings() {
        TestSupport.setGps(false);
        // No pressure sensor is added here, so both pressure views are gone; GPS being off makes
        // the fragment show the dialog whose confirm starts the location-source settings.
        CompassFragment fragment = TestSupport.host(new CompassFragment());
        assertEquals(View.GONE, fragment.viewBinding.airPressureIcon.getVisibility());
        assertEquals(View.GONE, fragment.viewBinding.airPressureLayout.getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, TestSupport.nextStarted(fragment.requireActivity()).getAction());
    }
}

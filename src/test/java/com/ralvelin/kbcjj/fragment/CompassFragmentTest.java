package com.ralvelin.kbcjj.fragment;

import static com.ralvelin.kbcjj.Jobs.idleUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.provider.Settings;
import android.view.View;

import com.ralvelin.kbcjj.Jobs;
import com.ruirui.gaoqingjiejing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void headingShowsInChineseAndTheLockFreezesTheText() {
        Locale.setDefault(Locale.CHINA);
        Sensor rotation = Jobs.addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CompassFragment fragment = Jobs.host(new CompassFragment());
        Jobs.heading(rotation, 100f);
        assertEquals("东100°", fragment.viewBinding.n.getText().toString());

        fragment.viewBinding.r.performClick();
        assertEquals("已锁定", fragment.viewBinding.r.getText().toString());
        assertEquals(Color.WHITE, fragment.viewBinding.r.getCurrentTextColor());
        Jobs.heading(rotation, 250f);
        assertEquals("东100°", fragment.viewBinding.n.getText().toString());

        fragment.viewBinding.r.performClick();
        assertEquals("锁定", fragment.viewBinding.r.getText().toString());
        assertEquals(Color.parseColor("#CDCED1"), fragment.viewBinding.r.getCurrentTextColor());
        Jobs.heading(rotation, 200f);
        assertEquals("南200°", fragment.viewBinding.n.getText().toString());
    }

    @Test
    public void englishHeadingAndTheThemeSwitch() {
        Locale.setDefault(Locale.US);
        Sensor rotation = Jobs.addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CompassFragment fragment = Jobs.host(new CompassFragment());
        Jobs.heading(rotation, 100f);
        assertEquals("E100°", fragment.viewBinding.n.getText().toString());

        fragment.viewBinding.e.performClick();
        assertEquals(fragment.getResources().getColor(R.color.layout_background_light), ((ColorDrawable) fragment.viewBinding.i.getBackground()).getColor());
        assertEquals(Color.parseColor("#65A8FF"), fragment.viewBinding.n.getCurrentTextColor());
        fragment.viewBinding.e.performClick();
        assertEquals(fragment.getResources().getColor(R.color.layout_background), ((ColorDrawable) fragment.viewBinding.i.getBackground()).getColor());
    }

    @Test
    public void aFixAndTheBarometerFillTheInfoPanel() {
        Locale.setDefault(Locale.CHINA);
        Jobs.setGps(true);
        Jobs.grantLocation();
        Sensor barometer = Jobs.addSensor(Sensor.TYPE_PRESSURE);
        CompassFragment fragment = Jobs.host(new CompassFragment());
        Jobs.fix(-33.8568, -70.6483);
        idleUntil(() -> fragment.viewBinding.f.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.viewBinding.h.getVisibility());
        assertEquals("北京市朝阳区建国路", fragment.viewBinding.q.getText().toString());
        assertEquals("南纬", fragment.viewBinding.p.getText().toString());
        assertEquals("西经", fragment.viewBinding.t.getText().toString());
        assertEquals("33°51′24″", fragment.viewBinding.o.getText().toString());
        assertEquals("52米", fragment.viewBinding.l.getText().toString());

        Jobs.sensorEvent(barometer, new float[]{1013.4f});
        assertEquals("1013hPa", fragment.viewBinding.j.getText().toString());
    }

    @Test
    public void withoutABarometerThePressureHidesAndGpsOffAsksToOpenTheSettings() {
        Jobs.setGps(false);
        CompassFragment fragment = Jobs.host(new CompassFragment());
        assertEquals(View.GONE, fragment.viewBinding.a.getVisibility());
        assertEquals(View.GONE, fragment.viewBinding.b.getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Jobs.nextStarted(fragment.requireActivity()).getAction());
    }
}

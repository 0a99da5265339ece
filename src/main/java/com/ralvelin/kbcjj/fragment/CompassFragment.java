/*
 * Runs a compass screen that shows the heading from CompassSensorHelper, air pressure from the
 * device pressure sensor, and position from an AMap location client. initData binds the click
 * handlers, finds the sensors and wires the heading listener. It then either runs the GPS and
 * permission flow on first entry or starts the location client once permission is held. Heading
 * and pressure listening is started and stopped by setUserVisibleHint, onResume and onPause. The
 * location client is created once and released in onDestroy. A successful fix fills the info panel
 * and posts LocationPermissionAwardEventBus, an event type that this fragment also subscribes to
 * by calling getLocation again.
 */
package com.ralvelin.kbcjj.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.databinding.FragmentCompassBinding;
import com.ralvelin.kbcjj.event.LocationPermissionAwardEventBus;
import com.ralvelin.kbcjj.name.CompassSensorHelper;
import com.ralvelin.kbcjj.name.GpsUtils;
import com.ralvelin.kbcjj.name.LanguageUtil;
import com.ralvelin.kbcjj.name.PermissionUtils;
import com.ralvelin.kbcjj.dialog.ConfirmDialog.ButtonListener;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.lj.util.PublicUtil;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompassFragment extends BaseFragment<FragmentCompassBinding> {
    private AMapLocationClient locationClient;
    private SensorManager sensorManager;
    private Sensor pressureSensor;
    private CompassSensorHelper compassHelper;
    private PermissionUtils.PermissionCallback permissionCallback;
    /**
     * Last displayed pressure, rounded to whole hPa; 0 means nothing has been shown yet, so the
     * first reading always gets through the change filter.
     */
    private int pressure;
    /**
     * Last heading applied to the compass view; 0 is treated as "no heading yet" by updateHeading.
     */
    private float degree;
    /**
     * 0 selects the default palette and 1 the light palette; toggleTheme flips between them and
     * updateLockStyle reads it.
     */
    private int themeMode = 0;

    private final AMapLocationListener locationListener = this::onLocationReceived;

    /**
     * Registered only by startListening and only when initSensors found a pressure sensor; events
     * of any other type are ignored.
     */
    private final SensorEventListener pressureListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_PRESSURE) {
                return;
            }

            float newValue = event.values[0];
            // Redraws only when the rounded value changes: shown 1013 with a new reading of 1013.4
            // rounds to 1013 and is skipped, while 1013.6 rounds to 1014 and updates the text.
            if (pressure != 0 && Math.abs(pressure - Math.round(newValue)) == 0) {
                return;
            }

            pressure = Math.round(newValue);
            viewBinding.tvAirPressure.setText(pressure + "hPa");
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void onLocateClicked(View view) {
        getLocation(new PermissionUtils.DefaultPermissionCallback());
    }

    private void onThemeClicked(View view) {
        toggleTheme();
    }

    private void onLockClicked(View view) {
        // Flips the lock first, so the label and style below read the new state.
        viewBinding.ivCompass.setLock(!viewBinding.ivCompass.isLock());
        viewBinding.tvLock.setText(getResources().getString(viewBinding.ivCompass.isLock() ? R.string.Locked : R.string.Lock));
        updateLockStyle();
    }

    private void onLocationReceived(AMapLocation aMapLocation) {
        // Null or failed fixes are dropped without touching the UI, so earlier values stay on
        // screen.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }

        String address = aMapLocation.getAddress();
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        double altitude = aMapLocation.getAltitude();

        // An empty or null address keeps the previously shown address.
        if (address != null && !address.equals("")) {
            viewBinding.tvLocation.setText(address);
        }

        // In a Chinese locale the label becomes the hemisphere word chosen from the coordinate's
        // sign; otherwise it is a fixed English word.
        viewBinding.tvLatitudeLabel.setText(LanguageUtil.isChinese() ? getLatitudeText(latitude) : "Latitude");
        viewBinding.tvLongitudeLabel.setText(LanguageUtil.isChinese() ? getLongitudeText(longitude) : "Longitude");
        // Altitude is rounded to whole metres and always gets the Chinese metre suffix, whatever
        // the locale.
        viewBinding.tvAltitude.setText(Math.round(altitude) + "米");

        String latitudeValue = PublicUtil.latLongitudeTransition(latitude);
        String longitudeValue = PublicUtil.latLongitudeTransition(longitude);
        viewBinding.tvLatitude.setText(latitudeValue);
        viewBinding.tvLongitude.setText(longitudeValue);

        // Once any fix succeeds, the locate button is hidden for good and the info panel is shown,
        // and a preference flag records that location was obtained.
        viewBinding.locateButton.setVisibility(View.GONE);
        viewBinding.infoLayout.setVisibility(View.VISIBLE);
        SharePreferenceUtils.put("IS_GET_LOCATION_PERMISSION", true);

        EventBus.getDefault().post(new LocationPermissionAwardEventBus());
    }

    private void onHeadingChanged(float heading) {
        updateHeading(heading);
    }

    /**
     * Switches the palette of every themed view; both branches repeat the same set of views so
     * that switching back fully restores the other palette.
     */
    private void toggleTheme() {
        themeMode = themeMode == 0 ? 1 : 0;

        if (themeMode == 0) {
            viewBinding.rootLayout.setBackgroundColor(getResources().getColor(R.color.layout_background));
            viewBinding.cvTheme.setCardBackgroundColor(Color.parseColor("#1D1F2C"));
            viewBinding.tvDirection.setTextColor(Color.parseColor("#3A7FD9"));
            viewBinding.btnLocateIcon.setImageResource(R.mipmap.home_location);
            // Called inside each branch because the lock label colours depend on themeMode, which
            // has just changed.
            updateLockStyle();
            viewBinding.contentLayout.setBackgroundResource(R.drawable.oval_content_back8);

            viewBinding.tvLatitudeLabel.setTextColor(Color.parseColor("#FFFFFF"));
            viewBinding.tvLatitude.setTextColor(Color.parseColor("#D0D1D4"));
            viewBinding.tvLongitudeLabel.setTextColor(Color.parseColor("#FFFFFF"));
            viewBinding.tvLongitude.setTextColor(Color.parseColor("#D0D1D4"));
            viewBinding.tvAltitudeLabel.setTextColor(Color.parseColor("#FFFFFF"));
            viewBinding.tvAltitude.setTextColor(Color.parseColor("#D0D1D4"));
            viewBinding.tvAirPressureLabel.setTextColor(Color.parseColor("#FFFFFF"));
            viewBinding.tvAirPressure.setTextColor(Color.parseColor("#D0D1D4"));
        } else if (themeMode == 1) {
            viewBinding.rootLayout.setBackgroundColor(getResources().getColor(R.color.layout_background_light));
            viewBinding.cvTheme.setCardBackgroundColor(Color.parseColor("#EEEEEE"));
            viewBinding.tvDirection.setTextColor(Color.parseColor("#65A8FF"));
            viewBinding.btnLocateIcon.setImageResource(R.mipmap.home_location_light);
            updateLockStyle();
            viewBinding.contentLayout.setBackgroundResource(R.drawable.oval_home_button_light_back);

            viewBinding.tvLatitudeLabel.setTextColor(Color.parseColor("#565761"));
            viewBinding.tvLatitude.setTextColor(Color.parseColor("#565761"));
            viewBinding.tvLongitudeLabel.setTextColor(Color.parseColor("#565761"));
            viewBinding.tvLongitude.setTextColor(Color.parseColor("#565761"));
            viewBinding.tvAltitudeLabel.setTextColor(Color.parseColor("#565761"));
            viewBinding.tvAltitude.setTextColor(Color.parseColor("#565761"));
            viewBinding.tvAirPressureLabel.setTextColor(Color.parseColor("#565761"));
            viewBinding.tvAirPressure.setTextColor(Color.parseColor("#565761"));
        }
    }

    /**
     * The lock label's text colour depends on both the theme and the lock state, and its
     * background on the lock state alone.
     */
    private void updateLockStyle() {
        if (themeMode == 0) {
            viewBinding.tvLock.setTextColor(Color.parseColor(viewBinding.ivCompass.isLock() ? "#FFFFFF" : "#CDCED1"));
        } else if (themeMode == 1) {
            viewBinding.tvLock.setTextColor(Color.parseColor(viewBinding.ivCompass.isLock() ? "#FFFFFF" : "#565761"));
        }
        viewBinding.tvLock.setBackgroundResource(viewBinding.ivCompass.isLock() ? R.drawable.oval_theme_selector25 : R.drawable.frame_white25);
    }

    private void startListening() {
        if (compassHelper != null) {
            compassHelper.start();
        }
        if (sensorManager != null && pressureSensor != null) {
            sensorManager.registerListener(pressureListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void updateHeading(float newDegree) {
        // Math.round of the difference is 0 for gaps in [-0.5, 0.5): from 90.2, a new 90.6 (diff
        // -0.4) is skipped, while 90.8 (diff -0.6, rounds to -1) updates. A stored heading of
        // exactly 0 always lets the next value through.
        if (degree != 0 && Math.abs(Math.round(degree - newDegree)) == 0) {
            return;
        }

        degree = newDegree;
        // The compass view receives every accepted heading, but the text readout changes only
        // while unlocked, so locking freezes the displayed direction and degrees.
        viewBinding.ivCompass.setmDegree(newDegree);

        String direction = LanguageUtil.isChinese() ? getChineseDirection(newDegree) : getEnglishDirection(newDegree);
        if (!viewBinding.ivCompass.isLock()) {
            viewBinding.tvDirection.setText(direction + Math.round(newDegree) + "°");
        }
    }

    private void stopListening() {
        if (compassHelper != null) {
            compassHelper.stop();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(pressureListener);
        }
    }

    /**
     * Stores the callback so onActivityResult can resume the permission step after the user
     * returns from the system settings. If GPS is off, a dialog offers to open the location
     * settings with request code 2002; cancelling does nothing.
     */
    private void getLocation(PermissionUtils.PermissionCallback callback) {
        permissionCallback = callback;
        if (GpsUtils.isGpsEnabled(context)) {
            requestLocationPermission(callback);
            return;
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(context, getResources().getString(R.string.Tip), getResources().getString(R.string.Gps_Tip), getResources().getString(R.string.Oppo));
        confirmDialog.setCancelText(getResources().getString(R.string.Cancel));
        confirmDialog.setListener(new ButtonListener() {
            @Override
            public void onConfirm() {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show(false);
    }

    private void requestLocationPermission(PermissionUtils.PermissionCallback callback) {
        // On grant, the location client is started before the caller's callback runs; a denial is
        // only forwarded.
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                startLocationClient();
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    /**
     * Routes headings through postHeading so that view updates run on the UI thread.
     */
    private CompassSensorHelper.HeadingListener createHeadingListener() {
        return this::postHeading;
    }

    /**
     * Does nothing once a client exists. If the constructor throws, the exception is printed and
     * the field stays null, so a later call tries again.
     */
    private void startLocationClient() {
        if (locationClient != null) {
            return;
        }
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient == null) {
            return;
        }

        // The client is set to high accuracy, a 30000 ms interval and sensors enabled, with fixes
        // going to locationListener.
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(locationListener);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(30000);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private void initSensors() {
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        sensorManager = (SensorManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        }
        // When there is no sensor service or no pressure sensor, sensorManager is cleared so start
        // and stop skip pressure, and the pressure views are hidden.
        if (sensorManager == null || pressureSensor == null) {
            sensorManager = null;
            viewBinding.airPressureLayout.setVisibility(View.GONE);
            viewBinding.airPressureIcon.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        viewBinding.locateButton.setOnClickListener(this::onLocateClicked);
        viewBinding.cvTheme.setOnClickListener(this::onThemeClicked);
        viewBinding.tvLock.setOnClickListener(this::onLockClicked);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_compass;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void postHeading(float angle) {
        // Throws if a heading arrives after the fragment has left its activity, because
        // getActivity() is then null.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> onHeadingChanged(angle));
    }

    @Override
    protected void initData() {
        bindClickListeners();
        initSensors();
        // Must be created before setUserVisibleHint or onResume can start listening; those methods
        // skip the heading source while this is null.
        compassHelper = new CompassSensorHelper(context);
        compassHelper.setHeadingListener(createHeadingListener());

        // The first-entry flag defaults to true and is cleared before prompting, so the GPS and
        // permission prompt appears on the first entry only. Later entries start the client
        // through runWhenGranted.
        if ((Boolean) SharePreferenceUtils.get("IS_FIRST_IN_MAIN", true)) {
            SharePreferenceUtils.put("IS_FIRST_IN_MAIN", false);
            getLocation(new PermissionUtils.DefaultPermissionCallback());
        } else {
            PermissionUtils.runWhenGranted(this::startLocationClient);
        }
    }

    /**
     * Delivered on the main thread; each delivery runs the full GPS check and permission request
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationPermissionAwardEventBus(LocationPermissionAwardEventBus locationPermissionAwardEventBus) {
        getLocation(new PermissionUtils.DefaultPermissionCallback());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before initData, when there is nothing to start or stop yet.
        if (compassHelper == null) {
            return;
        }

        if (isVisibleToUser) {
            startListening();
        } else {
            stopListening();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause act only while the fragment is marked visible, so a page hidden through
        // setUserVisibleHint stays stopped.
        if (getUserVisibleHint()) {
            startListening();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            stopListening();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the AMap client if one was created; it is not stopped elsewhere in this class.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Splits the circle into eight 45° sectors centred on the compass points. Each upper bound is
     * inclusive: 67.5 gives 东北 and 67.6 gives 东. Values of 22.5 or less, including negatives, and
     * values from 337.5 up give 北. The final return is reached only by values that fail every
     * comparison, such as NaN.
     */
    private String getChineseDirection(float azimuth) {
        if (22.5 >= azimuth || azimuth >= 337.5) {
            return "北";
        }
        if (22.5 < azimuth && azimuth <= 67.5) {
            return "东北";
        }
        if (67.5 < azimuth && azimuth <= 112.5) {
            return "东";
        }
        if (112.5 < azimuth && azimuth <= 157.5) {
            return "东南";
        }
        if (157.5 < azimuth && azimuth <= 202.5) {
            return "南";
        }
        if (202.5 < azimuth && azimuth <= 247.5) {
            return "西南";
        }
        if (247.5 < azimuth && azimuth <= 292.5) {
            return "西";
        }
        if (292.5 < azimuth && azimuth <= 337.5) {
            return "西北";
        }
        return "";
    }

    /**
     * Uses the same sector bounds as getChineseDirection, but returns null instead of an empty
     * string for values that match no sector.
     */
    private String getEnglishDirection(float azimuth) {
        if (22.5 >= azimuth || azimuth >= 337.5) {
            return "N";
        }
        if (22.5 < azimuth && azimuth <= 67.5) {
            return "NE";
        }
        if (67.5 < azimuth && azimuth <= 112.5) {
            return "E";
        }
        if (112.5 < azimuth && azimuth <= 157.5) {
            return "SE";
        }
        if (157.5 < azimuth && azimuth <= 202.5) {
            return "S";
        }
        if (202.5 < azimuth && azimuth <= 247.5) {
            return "SW";
        }
        if (247.5 < azimuth && azimuth <= 292.5) {
            return "W";
        }
        if (292.5 < azimuth && azimuth <= 337.5) {
            return "NW";
        }
        return null;
    }

    /**
     * The sign picks the hemisphere word, for example 31.2 gives 北纬; exactly 0 gives an empty
     * label.
     */
    private String getLatitudeText(double latitude) {
        if (latitude > 0.0D) {
            return "北纬";
        }
        if (latitude < 0.0D) {
            return "南纬";
        }
        return "";
    }

    /**
     * Positive longitude gives 东经 and negative gives 西经; exactly 0 gives an empty label.
     */
    private String getLongitudeText(double longitude) {
        if (longitude > 0.0D) {
            return "东经";
        }
        if (longitude < 0.0D) {
            return "西经";
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002: back from the system location settings screen
        if (requestCode == 2002) {
            // Returning from the settings screen continues with the permission request and the
            // stored callback, but only if GPS is now on.
            if (GpsUtils.isGpsEnabled(context)) {
                requestLocationPermission(permissionCallback);
            }
        } else if (requestCode == 9001
                && PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
            // Request code 9001 starts the client only when every location permission is held.
            startLocationClient();
        }
    }
}

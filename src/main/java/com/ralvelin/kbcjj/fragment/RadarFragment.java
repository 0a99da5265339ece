/*
 * Shows the device's position, compass heading and visible satellites on a radar view. Location
 * starts through the AMap client, and once that client exists the fragment fetches the system
 * LocationManager and registers a satellite status listener: a GnssStatus callback from API 24,
 * otherwise the older GpsStatus listener. Compass headings from CompassSensorHelper are moved onto
 * the UI thread, and each accepted change redraws the radar with the current satellite list and
 * sets the direction text. Sensing starts on resume and stops on pause only while the fragment is
 * visible to the user. A successful fix hides the locate button, stores a flag and posts
 * LocationPermissionAwardEventBus.
 */
package com.ralvelin.kbcjj.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.databinding.FragmentRadarBinding;
import com.ralvelin.kbcjj.event.LocationPermissionAwardEventBus;
import com.ralvelin.kbcjj.name.CompassSensorHelper;
import com.ralvelin.kbcjj.name.GpsUtils;
import com.ralvelin.kbcjj.name.PermissionUtils;
import com.ralvelin.kbcjj.dialog.ConfirmDialog.ButtonListener;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.wiget.SatelliteInfo;
import com.ralvelin.lj.util.PublicUtil;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadarFragment extends BaseFragment<FragmentRadarBinding> {

    /**
     * Created once in startLocation and null until then; a non-null value is what stops
     * startLocation from building a second client, and onDestroy tears it down.
     */
    private AMapLocationClient locationClient;

    /**
     * Method reference to onLocationChanged, handed to the client in startLocation before location
     * starts.
     */
    @SuppressLint("NewApi")
    private final AMapLocationListener locationListener = RadarFragment.this::onLocationChanged;

    // 卫星数据
    private LocationManager locationManager;

    //当前方向角度
    private float azimuth;

    /**
     * Recomputed from scratch by each satellite update and shown as "used/total".
     */
    private int satelliteUsed;//已使用的卫星数量

    /**
     * On API 24 and up this is the GnssStatus count; on older releases it is the number of
     * satellites iterated.
     */
    private int satelliteTotal;//搜索到的卫星总数

    /**
     * Cleared and refilled by each satellite update, but passed to radarView only in
     * updateAzimuth, so new satellites appear on the radar at the next accepted heading change.
     */
    private List<SatelliteInfo> satellites = new ArrayList<>();

    /**
     * Set in initOrientation; setUserVisibleHint treats null as "initData has not run yet" and
     * does nothing.
     */
    private CompassSensorHelper orientationHelper;

    // 权限回调
    private PermissionUtils.PermissionCallback permissionCallback;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_radar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Location is started through PermissionUtils.runWhenGranted. startLocation returns early once a
        // client exists, so the button, the event and the settings return never create a second
        // client.
        PermissionUtils.runWhenGranted(this::startLocation);
        // Creating the helper here also lets later setUserVisibleHint calls start and stop
        // sensing.
        initOrientation();
        initViews();
    }

    /**
     * Delivered on the main thread, including the event this fragment posts itself after a fix; it
     * reruns the GPS check and permission request with a default callback, and startLocation's
     * guard keeps the existing client.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationPermissionAwardEventBus(LocationPermissionAwardEventBus eventBus) {
        getLocation(new PermissionUtils.DefaultPermissionCallback());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9000 is the code used when getLocation's dialog opens location settings; on return,
        // permission is requested with the callback stored by getLocation, but only if GPS is now
        // on. For 9001, location starts only if location permissions are already held.
        if (requestCode == 9000) {
            if (GpsUtils.isGpsEnabled(context)) {
                requestLocationPermission(permissionCallback);
            }
        } else if (requestCode == 9001) {
            if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                startLocation();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Still null if location never started or the client constructor threw.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visibility hint keeps a page that is off screen from turning sensors on or off here;
        // setUserVisibleHint handles those changes.
        if (getUserVisibleHint()) {
            pauseSensing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            resumeSensing();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Early hint calls that arrive before initData are ignored.
        if (orientationHelper == null) {
            return;
        }
        if (isVisibleToUser) {
            resumeSensing();
        } else {
            pauseSensing();
        }
    }

    @SuppressLint("MissingPermission")
    private void startSatelliteListening() {
        // locationManager is assigned only in startLocation, so satellite listening waits until
        // location has started.
        if (locationManager == null) {
            return;
        }
        PermissionUtils.runWhenGranted(this::registerSatelliteListeners);
    }

    private void unregisterSatelliteListeners() {
        if (locationManager == null) {
            return;
        }
        // The branch matches registerSatelliteListeners, so the same object that was registered is
        // removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsListener);
        }
    }

    private void resumeSensing() {
        if (orientationHelper != null) {
            orientationHelper.start();
        }
        startSatelliteListening();
    }

    private void pauseSensing() {
        if (orientationHelper != null) {
            orientationHelper.stop();
        }
        unregisterSatelliteListeners();
    }

    @SuppressLint("MissingPermission")
    private void getLocation(PermissionUtils.PermissionCallback permissionCallback) {
        // Kept so that onActivityResult can continue the permission request after the user returns
        // from location settings.
        this.permissionCallback = permissionCallback;
        // With GPS off, a dialog offers the location settings screen under request code 9000;
        // cancelling does nothing, and no permission is requested on that path.
        if (!GpsUtils.isGpsEnabled(context)) {
            ConfirmDialog dialog = new ConfirmDialog(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", getResources().getString(R.string.Oppo));
            dialog.setCancelText("取消");
            dialog.setListener(new ButtonListener() {
                @Override
                public void onConfirm() {
                    RadarFragment.this.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9000);
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(false);
        } else {
            requestLocationPermission(permissionCallback);
        }
    }

    private void requestLocationPermission(PermissionUtils.PermissionCallback permissionCallback) {
        // Wraps the caller's callback: when permission is granted, location starts first and the
        // caller is told afterwards; a denial is only passed on.
        PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted() {
                startLocation();
                permissionCallback.onGranted();
            }

            @Override
            public void onDenied() {
                permissionCallback.onDenied();
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void startLocation() {
        if (locationClient != null) {
            return;
        }
        // If the constructor throws, the error is printed, locationClient stays null and the
        // method returns below, so a later call can try again.
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient == null) {
            return;
        }
        // High-accuracy mode with a 30000 ms interval, so a new fix is requested every 30 seconds,
        // with sensors enabled.
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        option.setInterval(30000);
        //启用传感器
        option.setSensorEnable(true);
        //设置定位参数
        locationClient.setLocationOption(option);
        // 启动定位
        locationClient.startLocation();
        //卫星信号计算系统初始化
        locationManager = (LocationManager) Objects.requireNonNull(getActivity()).getSystemService(Context.LOCATION_SERVICE);
        // Called only now because locationManager has just been assigned.
        startSatelliteListening();
    }

    //卫星信号监听; made only from API 24, where GnssStatus.Callback exists
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private final GnssStatus.Callback gnssCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? null : new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            //更新卫星数量
            int satelliteCount = status.getSatelliteCount();
            // The list and counts are rebuilt before the text is set; for example, 8 of 20
            // satellites used in the fix shows "8/20".
            updateGnssSatellites(status, satelliteCount);
            viewBinding.tvSatelliteCount.setText(satelliteUsed + "/" + satelliteTotal);
        }
    };

    /**
     * Used only below API 24, where GnssStatus.Callback is absent.
     */
    private final GpsStatus.Listener gpsListener = this::onGpsStatusChanged;

    private void initOrientation() {
        orientationHelper = new CompassSensorHelper(context);
        orientationHelper.setHeadingListener(createAzimuthListener());
    }

    private void initViews() {
        //定位按钮
        viewBinding.btnLocate.setOnClickListener(this::onLocateClick);
        // 卫星数
        viewBinding.llSatelliteCount.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        // 是否显示卫星类型
        viewBinding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    private CompassSensorHelper.HeadingListener createAzimuthListener() {
        return RadarFragment.this::onAzimuthReceived;
    }

    private void onAzimuthReceived(float mAzimuth) {
        // Sensor callbacks are pushed onto the UI thread before the views are touched;
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> onAzimuthChanged(mAzimuth));
    }

    private void onAzimuthChanged(float mAzimuth) {
        updateAzimuth(mAzimuth);
    }

    private void onLocateClick(View view) {
        getLocation(new PermissionUtils.DefaultPermissionCallback());
    }

    //定位监听
    @SuppressLint("NewApi")
    private void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // Results with any other error code are dropped, and the views keep their previous values.
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            double mLatitude = location.getLatitude();//获取纬度
            double mLongitude = location.getLongitude();//获取经度
            double accuracy = location.getAccuracy();
            String mLat = PublicUtil.latLongitudeTransition(mLatitude);
            String mLong = PublicUtil.latLongitudeTransition(mLongitude);
            viewBinding.tvLatitude.setText(mLat);
            viewBinding.tvLongitude.setText(mLong);
            // Accuracy is rounded to whole metres, for example 12.6 shows as "13M".
            viewBinding.tvAccuracy.setText(Math.round(accuracy) + "M");
            viewBinding.btnLocate.setVisibility(View.GONE);
            SharePreferenceUtils.put("IS_GET_LOCATION_PERMISSION", true);
            EventBus.getDefault().post(new LocationPermissionAwardEventBus());
        }
    }

    //卫星信号更新
    private void updateGpsSatellites(int eventCode, GpsStatus status) {
        // Only satellite-status events rebuild the list and counts; other events leave them
        // unchanged.
        if (eventCode == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            GpsStatus gpsStatus = status;
            int count = gpsStatus.getMaxSatellites();
            @SuppressLint("MissingPermission") Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
            satellites.clear();
            int index = 0;
            satelliteTotal = 0;
            satelliteUsed = 0;
            // The loop stops when the iterator runs out or index passes getMaxSatellites; each
            // entry carries only elevation and azimuth.
            for (; iterator.hasNext() && index <= count; index++) {
                GpsSatellite satellite = iterator.next();
                if (satellite.usedInFix()) {
                    satelliteUsed++;
                }
                satelliteTotal++;
                SatelliteInfo satelliteInfo = new SatelliteInfo(satellite.getElevation(), satellite.getAzimuth());
                satellites.add(satelliteInfo);
            }
        }
    }

    private void onGpsStatusChanged(int eventCode) {
        // Returns without touching the views when location permission is missing, since
        // getGpsStatus needs that permission.
        if (!PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
            return;
        }
        LocationManager locationManager = (LocationManager) Objects.requireNonNull(getActivity()).getSystemService(Context.LOCATION_SERVICE);
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
        locationManager.getProviders(true);
        updateGpsSatellites(eventCode, gpsStatus);
        viewBinding.tvSatelliteCount.setText(satelliteUsed + "/" + satelliteTotal);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateGnssSatellites(@NonNull GnssStatus status, int satelliteCount) {
        // The total comes straight from the count, and the used number is tallied per index from
        // usedInFix; a count of zero leaves the list empty and shows "0/0".
        satelliteTotal = satelliteCount;
        satelliteUsed = 0;
        satellites.clear();
        if (satelliteCount > 0) {
            for (int i = 0; i < satelliteCount; ++i) {
                if (status.usedInFix(i)) {
                    satelliteUsed++;
                }
                satellites.add(new SatelliteInfo(
                        status.getSvid(i),
                        status.getConstellationType(i),
                        status.getElevationDegrees(i),
                        status.getAzimuthDegrees(i),
                        status.getCn0DbHz(i),
                        status.hasAlmanacData(i),
                        status.hasEphemerisData(i),
                        status.usedInFix(i)
                ));
            }
        }
    }

    private void updateAzimuth(float mAzimuth) {
        // Skips redrawing when a heading is already stored and the rounded change is zero; for
        // example, 90.2 to 90.4 gives round(-0.2) = 0 and is skipped, while 90.2 to 91.0 gives
        // round(-0.8) = -1 and redraws. A stored value of 0 always lets the new heading through.
        if (azimuth != 0 && Math.abs(Math.round(azimuth - mAzimuth)) == 0) {
            return;
        }
        azimuth = mAzimuth;
        viewBinding.radarView.setData(mAzimuth, satellites);
        String dirTxt;
        double azimuth = mAzimuth;
        // Eight 45° sectors centred on the compass points, with each boundary going to the lower
        // sector; for example, 67.5 gives NE, 100 gives E, and both 10 and 350 give N.
        if (22.5 >= azimuth || azimuth >= 337.5) {
            dirTxt = "N";
        } else if (22.5 < azimuth && azimuth <= 67.5) {
            dirTxt = "NE";
        } else if (67.5 < azimuth && azimuth <= 112.5) {
            dirTxt = "E";
        } else if (112.5 < azimuth && azimuth <= 157.5) {
            dirTxt = "SE";
        } else if (157.5 < azimuth && azimuth <= 202.5) {
            dirTxt = "S";
        } else if (202.5 < azimuth && azimuth <= 247.5) {
            dirTxt = "SW";
        } else if (247.5 < azimuth && azimuth <= 292.5) {
            dirTxt = "W";
        } else if (292.5 < azimuth && azimuth <= 337.5) {
            dirTxt = "NW";
        } else {
            dirTxt = null;
        }
        // For example, 100.4 shows as "100°E".
        viewBinding.tvDirection.setText(Math.round(mAzimuth) + "°" + dirTxt);
    }

    /**
     * Runs through PermissionUtils.runWhenGranted from startSatelliteListening, which has already
     * checked locationManager for null.
     */
    private void registerSatelliteListeners() {
        // Must use the same API branch as unregisterSatelliteListeners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.registerGnssStatusCallback(gnssCallback);
        } else {
            locationManager.addGpsStatusListener(gpsListener);
        }
    }
}

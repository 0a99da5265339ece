/*
 * Hosts an AMap map view, forwards the fragment lifecycle to it, and routes taps to zoom, locate,
 * search and other screens. Location work runs through getLocation, which checks GPS first on
 * Android 6.0 and up, then requestLocationPermission; pendingCallback lets onActivityResult
 * continue that chain after the GPS settings screen returns. Once permission is held,
 * setupLocationStyle registers this fragment as the location listener. onMyLocationChange then
 * fills the shared MyApplication.poiBean, persists coordinates through RouteHistoryStore, centres
 * the camera on the first valid fix and posts LocationPermissionAwardEventBus. Camera moves that
 * end past zoom 17 are pulled back to 15 with a VIP hint when CacheUtils.isPay() is true.
 */
package com.ralvelin.kbcjj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.kbcjj.activity.HomeTownActivity;
import com.ralvelin.kbcjj.activity.MeActivity;
import com.ralvelin.kbcjj.activity.SearchActivity;
import com.ralvelin.kbcjj.activity.StreetViewListActivity;
import com.ralvelin.kbcjj.activity.VRListActivity;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.databinding.FragmentMapBinding;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.event.LocationPermissionAwardEventBus;
import com.ralvelin.kbcjj.name.GpsUtils;
import com.ralvelin.kbcjj.name.FeatureGuard;
import com.ralvelin.kbcjj.name.PermissionUtils;
import com.ralvelin.kbcjj.name.PermissionUtils.PermissionCallback;
import com.ralvelin.kbcjj.name.PermissionUtils.DefaultPermissionCallback;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.util.PublicUtil;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements View.OnClickListener, AMap.OnMapLoadedListener
        , AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener {
    private AMap map;
    /**
     * True until the first valid fix, so the camera auto-centres only once; later fixes leave the
     * camera where the user put it.
     */
    private boolean firstMove = true;
    private MyLocationStyle locationStyle;
    /**
     * Stays true until the first location callback arrives, valid or not. While true,
     * requestLocationPermission always asks the system for permission rather than falling into the
     * "don't remind" branch.
     */
    private boolean locating = true;
    /**
     * Set only after a valid fix, so the "don't remind" branch can report the permission as
     * granted without asking again.
     */
    private boolean hasLocation;
    /**
     * Saved by getLocation so the GPS settings round trip (request code 2002) can resume with the
     * same callback.
     */
    private PermissionCallback pendingCallback;

    @Override
    protected void onPreInit(Bundle savedInstanceState) {
        super.onPreInit(savedInstanceState);
        // The MapView has its own lifecycle and needs this onCreate, with the saved state, before
        // initData calls getMap on it.
        viewBinding.mapView.onCreate(savedInstanceState);

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map;
    }

    @Override
    public void onClick(View v) {
        // Location and search both go through getLocation, so their actions run only after GPS and
        // permission checks pass. If GPS is off, the tap just shows the dialog.
        switch (v.getId()) {
            case R.id.btn_location:
                getLocation(new DefaultPermissionCallback(){
                    @Override
                    public void onGranted() {
                        moveToMyLocation();
                    }
                });
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.bottomButton3:
                startActivity(new Intent(context, HomeTownActivity.class ));
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.searchCard: {
                getLocation(new DefaultPermissionCallback(){
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }
                });
            }
            break;
            case R.id.ivSetting:
                startActivity(new Intent(context, MeActivity.class));
                break;
            case R.id.bottomButton1: {
                StreetViewListActivity.startMe(getActivity(),1);
            }
            break;
            case R.id.bottomButton4:
                StreetViewListActivity.startMe(getActivity(),2);
                break;
            case R.id.bottomButton2:
                VRListActivity.startMe(getActivity());
                break;
        }
    }

    private void zoomOut() {
        // Zooming out is skipped once the camera is at the map's minimum zoom, so no animation is
        // queued at the limit; zoomIn mirrors this at the maximum.
        float mapMinZoom = map.getMinZoomLevel();
        if (mapMinZoom < map.getCameraPosition().zoom) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    private void zoomIn() {
        float mapMaxZoom = map.getMaxZoomLevel();
        if (mapMaxZoom > map.getCameraPosition().zoom) {
            map.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    private void showVipHint(){
        // Hands showHintDialog to FeatureGuard.check as the action to run.
        FeatureGuard.check(context, this::showHintDialog);
    }

    @Override
    protected void initView() {
        super.initView();

        // The notice banner's visibility and text both come from AdConfig.
        viewBinding.tvNotice.setVisibility(AdConfig.isShowNotice() ? View.VISIBLE : View.GONE);
        viewBinding.tvNotice.setText(AdConfig.getNoticeText());
        // Every clickable view shares this fragment's onClick, which dispatches on the view id.
        viewBinding.ivSetting.setOnClickListener(this);
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.searchCard.setOnClickListener(this);
        viewBinding.bottomButton1.setOnClickListener(this);
        viewBinding.bottomButton2.setOnClickListener(this);
        viewBinding.bottomButton3.setOnClickListener(this);
        viewBinding.bottomButton4.setOnClickListener(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {

        // Every zoom and camera method dereferences map, so they depend on initData having run
        // first.
        map = viewBinding.mapView.getMap();

        map.setOnMapLoadedListener(this);
        map.setOnCameraChangeListener(this);
        map.setMyLocationEnabled(true);
        map.showIndoorMap(true);
        //关闭指南针
        map.getUiSettings().setCompassEnabled(false);
        configureUiSettings();
        // On the first entry the flag is cleared before prompting, so the prompt happens once.
        // Later entries never prompt; they only enable the location style if permission is already
        // held.
        boolean isFirst = (Boolean) SharePreferenceUtils.get("IS_FIRST_IN_MAIN", true);
        if (isFirst) {
            //第一次启动
            SharePreferenceUtils.put("IS_FIRST_IN_MAIN", false);
            getLocation(new DefaultPermissionCallback());
        } else {
            //不是第一次启动
            if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                setupLocationStyle();
            }
        }
    }

    /**
     * 获取位置信息
     */
    private void getLocation(PermissionCallback callback) {
        //Android6.0及以上先检查GPS是否打开
        pendingCallback = callback;
        // Below Android 6.0 the GPS check is skipped and permission is requested directly. When
        // GPS is off, confirming opens system location settings under request code 2002.
        // Cancelling does nothing, so the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !GpsUtils.isGpsEnabled(context)) {
            ConfirmDialog.Builder dialog = new ConfirmDialog.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            dialog.setCancelText("取消");
            dialog.setListener(new ConfirmDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 2002);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(false);

        } else {
            requestLocationPermission(callback);
        }
    }

    /**
     * 设置地图UI
     */
    private void configureUiSettings() {
        UiSettings settings = map.getUiSettings();
        // 设置放大缩小按钮不显示(可使用手势进行放大缩小)
        settings.setZoomControlsEnabled(false);
        // 不显示室内地图开关
        settings.setIndoorSwitchEnabled(false);
        //设置指南针不显示
        settings.setCompassEnabled(false);
        // 开启缩放手势
        settings.setZoomGesturesEnabled(true);
        //设置Logo边距
        settings.setLogoLeftMargin(PublicUtil.dip2Px(getActivity(), 25));
        // A negative dip value is converted too, which pushes the logo 20dp downward past the
        // map's bottom edge.
        settings.setLogoBottomMargin(PublicUtil.dip2Px(getActivity(), -20));
    }


    private void setupLocationStyle() {
        // Guard so the listener and style are installed at most once; every grant path calls this,
        // and repeated calls are no-ops.
        if (locationStyle != null) return;
        map.setOnMyLocationChangeListener(this);
        //获取位置成功 显示自己的定位小蓝点
        // 自定义系统定位小蓝点
        locationStyle = new MyLocationStyle();
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        locationStyle.interval(30000);
        //连续定位，蓝点不移动到地图中心
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // 设置圆形的填充颜色
        locationStyle.radiusFillColor(Color.parseColor("#1E0072FF"));
        // 设置圆形的边框颜色
        locationStyle.strokeColor(Color.parseColor("#1E0072FF"));
        // 设置定位的图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));

        // 设置定位蓝点的Style
        map.setMyLocationStyle(locationStyle);

    }

    private void showHintDialog() {
        new VipDialog(context, 1).show();
    }

    //申请位置权限，地图需要定位权限
    private void requestLocationPermission(final PermissionCallback callback) {
        // Asks the system when the rationale check is false or while no fix has arrived yet.
        // Otherwise, if a fix already exists, the caller proceeds as granted. If not, the caller
        // is told "denied" and offered the app settings under request code 9001.
        if (!PermissionUtils.shouldShowRationale() || locating) {
            PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // The style and listener are set up before the caller's onGranted, so actions
                    // like moveToMyLocation find locationStyle non-null.
                    setupLocationStyle();
                    callback.onGranted();
                }

                @Override
                public void onDenied() {
                    callback.onDenied();
                }
            });
        } else {
            //用户选择了不再提醒
            if (hasLocation) {
                callback.onGranted();
            } else {
                callback.onDenied();
                ConfirmDialog.Builder dialog = new ConfirmDialog.Builder(context, "权限手动设置", "请在权限设置中授予\"定位权限\"，否则该功能无法使用", "去设置");
                dialog.setCancelText("取消");
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PermissionUtils.openPermissionSettings(MapFragment.this, 9001);

                    }
                });
                dialog.show(false);
            }
        }
    }

    /**
     * Reruns the GPS and permission flow with a no-op callback whenever this event arrives,
     * including the one this fragment posts at the end of onMyLocationChange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationPermissionAwardEventBus(LocationPermissionAwardEventBus eventBus) {
        getLocation(new DefaultPermissionCallback());
    }

    //移动到我的位置
    private void moveToMyLocation() {
        // The toast shows on every press. The camera moves only when the style is set and the map
        // already has a location: it animates to zoom 15, then recentres at once.
        ToastUtil.show("我的位置");
        if (locationStyle != null && map != null && map.getMyLocation()!=null) {
            map.animateCamera(CameraUpdateFactory.zoomTo(15));
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude())));
        }
    }

    @Override
    public void onMapLoaded() {

    }


    @Override
    public void onMyLocationChange(Location location) {
        if (location.getExtras() != null) {
            String city = location.getExtras().getString("City");
            if (!TextUtils.isEmpty(city)) {
                // Keeps the first four characters of the adcode, for example "123456" becomes
                // "1234". This throws if City is present but adcode is absent or shorter than four
                // characters.
                String cityCode = Objects.requireNonNull(location.getExtras().getString("adcode")).substring(0, 4);
                MyApplication.poiBean.setAdcode(cityCode);
                MyApplication.poiBean.setCity(city);
                MyApplication.poiBean.setLongitude(location.getLongitude());
                MyApplication.poiBean.setLatitude(location.getLatitude());
                MyApplication.poiBean.setAddress(location.getExtras().getString("Address"));
                MyApplication.poiBean.setName("我的位置");
                RouteHistoryStore.saveCity(city);
                RouteHistoryStore.saveAdcode(cityCode);
            }
        }
        // Runs before the new fix is validated. If the shared bean still holds 0 or
        // Double.MIN_VALUE coordinates, it falls back to the last coordinates saved in
        // RouteHistoryStore.
        if (MyApplication.poiBean.getLongitude() == 0 || MyApplication.poiBean.getLatitude()==0
                || MyApplication.poiBean.getLongitude() == Double.MIN_VALUE
                || MyApplication.poiBean.getLatitude() == Double.MIN_VALUE) {
            MyApplication.poiBean.setLatitude(RouteHistoryStore.getLatitude());

            MyApplication.poiBean.setLongitude(RouteHistoryStore.getLongitude());
        }

        // Cleared on the first callback even if the fix is invalid, which switches
        // requestLocationPermission to its rationale-aware branch.
        locating = false;
        //位置无效时提示获取失败
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            Toast.makeText(contentView.getContext(), "无法获取到位置信息，请检查网络和定位是否打开", Toast.LENGTH_SHORT).show();
            return;
        }

        if (location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            Toast.makeText(contentView.getContext(), "无法获取到位置信息，请检查网络和定位是否打开", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only validated coordinates reach storage, so the fallback above never reloads a rejected
        // fix.
        RouteHistoryStore.saveLatitude(location.getLatitude());
        RouteHistoryStore.saveLongitude(location.getLongitude());
        // First valid fix only: animates to zoom 15 and centres on the fix.
        if (firstMove) {
            firstMove = false;
            map.animateCamera(CameraUpdateFactory.zoomTo(15));
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        // A valid fix counts as proof of permission; it is recorded in hasLocation and
        // preferences, and then the award event is posted.
        hasLocation = true;
        SharePreferenceUtils.put("IS_GET_LOCATION_PERMISSION", true);
        EventBus.getDefault().post(new LocationPermissionAwardEventBus());
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Zoom is capped at 17 only when CacheUtils.isPay() is true, by snapping back to 15 and
        // showing the hint. Any exception in that check is printed and ignored, leaving the zoom
        // as is.
        if (position.zoom > 17) {
            try {

                if (CacheUtils.isPay()) {
                    map.animateCamera(CameraUpdateFactory.zoomTo(15));
                    showVipHint();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed together with the view; viewBinding belongs to that view.
        viewBinding.mapView.onDestroy();

    }

    @Override
    public void onPause() {
        // The MapView is paused before the fragment's own pause and resumed before its own resume.
        viewBinding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state goes into the same bundle that onPreInit later hands back to
        // mapView.onCreate.
        viewBinding.mapView.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        viewBinding.mapView.onResume();
        super.onResume();

        // Search is hidden only when payment is not needed and MAP_VR is unusable. INVISIBLE keeps
        // its layout space, so surrounding views don't shift.
        viewBinding.searchCard.setVisibility(!CacheUtils.isNeedPay()&&!CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from GPS settings: if GPS is now on, the saved callback continues to the permission
        // step; if it is still off, nothing happens. Back from permission settings (9001), only
        // the location style is set up, and the caller's callback is not rerun.
        if (requestCode == 2002) {
            boolean gpsEnabled = GpsUtils.isGpsEnabled(this.context);
            if (gpsEnabled) {
                requestLocationPermission(pendingCallback); // 系统定位服务已开启
            }
        } else if (requestCode == 9001) {
            if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                setupLocationStyle();
            }
        }
    }


}

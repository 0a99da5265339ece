/*
 * Shows one point of interest on a Baidu map, with a street-view preview image and buttons for
 * back, map type, zoom, relocating, navigation and opening full street view. onPreInit reads the
 * newInstance arguments. initView binds the clicks and registers for events. initData fills the
 * labels, sets up the map, compass and AMap location client, and starts a background panorama
 * lookup whose result comes back as a PanoramaEvent on the main thread. Location fixes overwrite
 * the shared MyApplication.poiBean, and three flags decide when the camera recenters, sets its
 * zoom or adds the marker.
 */
package com.ralvelin.kbcjj.fragment;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.kbcjj.dialog.MapNavigationDialog;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.activity.BaiduStreetActivity;
import com.ralvelin.kbcjj.activity.RouteActivity;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.name.CompassSensorHelper;
import com.ralvelin.kbcjj.databinding.FragmentPoiStreetViewBinding;
import com.ralvelin.kbcjj.event.PanoramaEvent;
import com.ralvelin.kbcjj.util.CornerTransform;
import com.ralvelin.kbcjj.name.FeatureGuard;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ralvelin.lj.AppExecutors;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class PoiStreetViewFragment extends BaseFragment<FragmentPoiStreetViewBinding> implements CompassSensorHelper.HeadingListener, View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener {
    private BaiduMap baiduMap;
    private CompassSensorHelper orientationSensor;
    private AMapLocationClient locationClient;
    /**
     * Read from the arguments in onPreInit and may stay null when none were passed; the label,
     * map-centering and relocate paths check for null before using it.
     */
    private PoiBean poiBean;
    /**
     * When true, onPreInit hides the panorama preview area entirely.
     */
    private boolean searchWorld;
    /**
     * Copied from poiBean and used for the panorama query, the preview image URL and the
     * street-view coordinate conversion; both stay 0 when no POI was given.
     */
    private double latitude;
    private double longitude;

    /**
     * True until the first centerMapOn call sets the camera zoom; since initMap centers on the POI
     * right away, it is normally already false before any location fix arrives.
     */
    private boolean needsInitialZoom = true;
    /**
     * Set by locateMyPosition and cleared only when a usable fix recenters the map, so a press
     * made while fixes are still invalid is honoured by the next good one.
     */
    private boolean relocateRequested = false;
    /**
     * Ensures only one marker overlay is ever added: it is placed at the first POI passed to
     * centerMapOn, and later calls only move the camera.
     */
    private boolean markerAdded = false;
  
    /**
     * Only the finish callback acts; the start and in-progress callbacks are left empty, so the
     * zoom check runs once per gesture or animation instead of on every frame.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener =
            new BaiduMap.OnMapStatusChangeListener() {
                /**
                 * 地态变化开始时的回调函数
                 *
                 * @param status 地图状态的封装
                 */
                @Override
                public void onMapStatusChangeStart(MapStatus status) {

                }

                /**
                 * 地图状态变化中
                 *
                 * @param status 当前地图状态
                 */
                @Override
                public void onMapStatusChange(MapStatus status) {

                }

                /**
                 * 地图状态改变结束
                 *
                 * @param status 地图状态的封装
                 */
                @Override
                public void onMapStatusChangeFinish(MapStatus status) {
                    LogUtils.d("map.zoom = " + status.zoom);
                    // When the settled zoom passes 17 and CacheUtils.isPay() is true, the camera
                    // is pulled back to level 15 and dialog type 1 is shown; for example, a pinch
                    // that ends at 18.5 animates back to 15.
                    if (status.zoom > 17) {
                        try {
                            if (CacheUtils.isPay()) {
                                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                                showDialogOnMainThread(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                /**
                 * 地态变化开始时的回调函数
                 *
                 * @param status 地图状态的封装
                 * @param reason 地图状态变化原因
                 */
                @Override
                public void onMapStatusChangeStart(MapStatus status, int reason) {

                }
            };

    /**
     * The panorama SDK lookup is a blocking call, so it runs on the network IO executor; its
     * result comes back only through EventBus.
     */
    private void queryPanoramaAsync() {
        AppExecutors.runNetworkIO(() -> queryPanorama());
    }

    /**
     * Hands the dialog to FeatureGuard.check as a callback, so whether and when the VipDialog
     * appears depends on that check.
     */
    private void showDialogOnMainThread(int type) {
        FeatureGuard.check(context, () -> showDialog(type));
    }

    /**
     * Does nothing when no street panorama was found, so the view keeps whatever image it already
     * has.
     */
    private void loadPanoramaImage(PanoramaEvent event) {
        if (event.success) {
            // The API key and mcode are read from manifest metadata, and the package name is
            // appended after the mcode; the location is written longitude first, then latitude.
            String formatUrl = String.format("http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s",
                    PublicUtil.metadata(getContext(),"com.baidu.lbsapi.API_KEY"),
                    longitude, latitude,
                    PublicUtil.metadata(getContext(),
                            "baidu_mcode"), MyApplication.getInstance().getPackageName());
            // Adding the panorama id, when the lookup returned one, selects that exact panorama
            // rather than leaving the choice to the location alone.
            if (!TextUtils.isEmpty(event.result)) {
                formatUrl += "&panoid=" + event.result;
            }
            LogUtils.d("formatUrl = " + formatUrl);
            // The same drawable is used as placeholder and error image, so a failed load looks the
            // same as one still in progress; corners are rounded with radius 10.
            Glide.with(viewBinding.ivPanorama).load(formatUrl)
                    .placeholder(R.drawable.panorama_icon).error(R.drawable.panorama_icon)
                    .transform(new CornerTransform(context, 10)).into(viewBinding.ivPanorama);
        }
    }

    private void hideZoomControls() {
        // Hides the map view's second child if it is an ImageView or ZoomControls, in addition to
        // turning off the built-in zoom controls; a child of any other type at that index is left
        // alone.
        View child = viewBinding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        viewBinding.mapView.showZoomControls(false);
    }

    private void queryPanorama() {
        LogUtils.d("mLnt = " + longitude + ", mLat = " + latitude);
        PanoramaRequest mPanoramaRequest = PanoramaRequest.getInstance(getContext());
        // Longitude is passed before latitude, the same order used in the preview URL.
        BaiduPanoData mBaiduPanoData = mPanoramaRequest.getPanoramaInfoByLatLon(longitude,
                latitude);
        if (mBaiduPanoData.hasStreetPano()) {
            LogUtils.d("有街景 = " + mBaiduPanoData.toString());
        } else {
            LogUtils.d("无街景");
        }
        PanoramaEvent panoramaEvent = new PanoramaEvent();
        // Success and the pano id are copied separately; loadPanoramaImage checks success first
        // and treats an empty id as absent.
        panoramaEvent.success = mBaiduPanoData.hasStreetPano();
        panoramaEvent.result = mBaiduPanoData.getPid();
        EventBus.getDefault().post(panoramaEvent);
    }

    private void showDialog(int type) {
        VipDialog vipDialog = new VipDialog(context, type);
        vipDialog.show();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_poi_street_view;
    }

    /**
     * The bundle keys here must match the ones read back in onPreInit.
     */
    public static PoiStreetViewFragment newInstance(PoiBean poiBean, boolean isSearchWorld) {
        PoiStreetViewFragment mapFragment = new PoiStreetViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiBean", poiBean);
        bundle.putBoolean("isSearchWorld", isSearchWorld);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    public void zoomInMap() {
        float maxZoom = baiduMap.getMaxZoomLevel();
        MapStatus mapStatus = baiduMap.getMapStatus();
        // Zooms in one step only while below the map's maximum level, so a press at the limit
        // starts no animation; zoomOutMap mirrors this against the minimum.
        if (maxZoom > mapStatus.zoom) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomIn();
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    public void zoomOutMap() {
        float minZoom = baiduMap.getMinZoomLevel();
        MapStatus mapStatus = baiduMap.getMapStatus();
        if (minZoom < mapStatus.zoom) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomOut();
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    @Override
    public void onHeadingChanged(float azimuth) {
        // Requires an existing location fix on the map; before the first fix, compass readings are
        // dropped.
        if (baiduMap != null && baiduMap.getLocationData() != null) {
            // Rebuilds the location data with the same position and accuracy and changes only the
            // heading, so the arrow turns without the dot moving.
            MyLocationData locationData = new MyLocationData.Builder()
                    .direction(azimuth)
                    .latitude(baiduMap.getLocationData().latitude)
                    .longitude(baiduMap.getLocationData().longitude)
                    .accuracy(baiduMap.getLocationData().accuracy)
                    .build();
            baiduMap.setMyLocationData(locationData);
        }
    }

    @Override
    protected void onPreInit(Bundle savedInstanceState) {
        super.onPreInit(savedInstanceState);
        if (getArguments() != null) {
            poiBean = getArguments().getParcelable("poiBean");
            searchWorld = getArguments().getBoolean("isSearchWorld", false);
        }
        // Runs before the POI check, so the panorama area is hidden for world searches even when
        // no POI was passed.
        viewBinding.panoramaInclude.setVisibility(searchWorld ? View.GONE : View.VISIBLE);
        if (poiBean != null) {
            latitude = poiBean.getLatitude();
            longitude = poiBean.getLongitude();
            // A zero latitude or longitude is treated as a missing location; the dialog only
            // informs the user, and setup continues with those coordinates.
            if (latitude == 0 || longitude == 0) {
                new ConfirmDialog.Builder(context, "提示",
                        "抱歉，没有查到该位置的地理信息", "确定").show(false);
            }
        }
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it panoramaEvent would never receive
        // the lookup result.
        EventBus.getDefault().register(this);
        baiduMap = viewBinding.mapView.getMap();

        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.navi.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
        viewBinding.panoramaInclude.setOnClickListener(this);

        viewBinding.tvNotice.setVisibility(AdConfig.isShowAd() ? View.VISIBLE : View.GONE);
        viewBinding.tvNotice.setText(AdConfig.getAdText());
    }

    @Override
    protected void initData() {
        if (poiBean != null) {
            viewBinding.tvName.setText(poiBean.getName());
            viewBinding.tvPoiAddress.setText(poiBean.getAddress());
            viewBinding.tvPoiAddress.setVisibility(TextUtils.isEmpty(poiBean.getAddress()) ? View.GONE : View.VISIBLE);
        }
        initMap();
        // Started after initMap, so the map is already set up when the preview result arrives.
        queryPanoramaAsync();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.ivMapType:
                // Steps the map-type value down by one and falls back to satellite at zero or
                // below; for example a value of 1 gives 0, so satellite is chosen, while 2 gives
                // 1, which is set directly.
                int mapTypeIndex = baiduMap.getMapType() - 1;
                baiduMap.setMapType(mapTypeIndex <= 0 ? BaiduMap.MAP_TYPE_SATELLITE : mapTypeIndex);
                break;
            case R.id.ivZoomIn:
                zoomInMap();
                break;
            case R.id.ivZoomOut:
                zoomOutMap();
                break;
            case R.id.navi:
                // Uses MyApplication.poiBean, the last fix stored by onMyLocationChange, as the
                // start and this POI as the destination; world POIs get the navigation dialog
                // instead.
                if (!poiBean.isWorld()) {
                    RouteActivity.startIntent(context, MyApplication.poiBean, poiBean, null, false);
                } else {
                    MapNavigationDialog mapNavigationDialog = new MapNavigationDialog(getActivity());
                    mapNavigationDialog.setPoi(poiBean);
                    mapNavigationDialog.show();
                }
                break;
            case R.id.btn_location:
                locateMyPosition();
                break;
            case R.id.panoramaInclude:
                // When CacheUtils.isPay() is true, dialog type 0 is shown and street view is not
                // opened.
                if (CacheUtils.isPay()) {
                    showDialogOnMainThread(0);
                    return;
                }
                // Converts the stored coordinates from the COMMON coordinate type into Baidu's
                // system before opening street view; a null result shows an error toast instead.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.COMMON);
                LatLng sourceLatLng = new LatLng(latitude, longitude);
                converter.coord(sourceLatLng);
                LatLng desLatLng = converter.convert();
                if (desLatLng != null) {
                    BaiduStreetActivity.startMe(getContext(), desLatLng.latitude, desLatLng.longitude);
                } else {
                    ToastUtil.show("坐标转换失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The panorama manager is initialised before super.onCreate, so it precedes anything the
        // base class does during creation; the init callback is empty.
        BMapManager mBMapManager = new BMapManager(getContext().getApplicationContext());
        mBMapManager.init(i -> {
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location layer is turned off before the location client and map view are destroyed.
        EventBus.getDefault().unregister(this);
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (viewBinding.mapView != null)
            viewBinding.mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        hideZoomControls();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every usable fix overwrites the shared MyApplication.poiBean, which is later used as the
        // route start, even when the map is not recentered.
        if (location != null && viewBinding.mapView != null) {
            MyApplication.poiBean.setLongitude(location.getLongitude());
            MyApplication.poiBean.setLatitude(location.getLatitude());
            MyApplication.poiBean.setName("我的位置");
            if (needsInitialZoom || relocateRequested) {
                // A zero or Double.MIN_VALUE coordinate is treated as no fix; both flags stay as
                // they were so the next fix is tried again.
                if (location.getLatitude() == 0 || location.getLongitude() == 0
                        || location.getLatitude() == Double.MIN_VALUE
                        || location.getLongitude() == Double.MIN_VALUE) {
                    LogUtils.d("无法获取位置 : location = " + location.toString());
                } else {
                    // Centers on the user's position; since markerAdded is normally true by now,
                    // no marker is added there, and the fix is saved through RouteHistoryStore.
                    centerMapOn(MyApplication.poiBean);
                    RouteHistoryStore.saveLatitude(location.getLatitude());
                    RouteHistoryStore.saveLongitude(location.getLongitude());
                    relocateRequested = false;
                    needsInitialZoom = false;
                }
            }
        }
    }

    @Override
    public void onPause() {
        // baiduMap and orientationSensor are created in initView and initMap, so these pause and
        // resume calls rely on those having run first.
        viewBinding.mapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        viewBinding.mapView.onResume();
        baiduMap.setMyLocationEnabled(true);
        hideZoomControls();
        orientationSensor.start();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle after the fragment's state.
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    //在收到全景查询结果时回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        loadPanoramaImage(event);
    }

    public void initMap() {
        // The compass helper is created here but only started in onResume and stopped in onPause.
        orientationSensor = new CompassSensorHelper(getActivity());
        orientationSensor.setHeadingListener(this);
        viewBinding.mapView.showZoomControls(false);

        baiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);

        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(config);
        // This first call on the POI uses up needsInitialZoom and adds the marker before any fix
        // arrives.
        centerMapOn(poiBean);
        // The Baidu map reports no fixes, so the location client hands them to onMyLocationChange.
        try {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this::onMyLocationChange);
            // Failures while creating or starting the client are only printed, leaving the map
            // usable without fixes.
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void centerMapOn(PoiBean poi) {
        if (poi != null) {
            MapStatus.Builder builder;
            builder = new MapStatus.Builder();
            builder.target(new LatLng(poi.getLatitude(), poi.getLongitude()));
            // Zoom is only set on the first call: 8 for a world POI, 15 otherwise; later calls
            // keep the user's current zoom and only move the target.
            if (needsInitialZoom) {
                if (poi.isWorld()) {
                    builder.zoom(8F);
                } else {
                    builder.zoom(15F);
                }
                needsInitialZoom = false;
            }
            if(!markerAdded) {
                markerAdded = true;
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_icon);
                LatLng point = new LatLng(poi.getLatitude(), poi.getLongitude());
                MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor);
                baiduMap.addOverlay(option);
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Only sets the relocate flag and re-centers on the POI; the camera moves to the user's own
     * position once onMyLocationChange receives the next usable fix.
     */
    public void locateMyPosition() {
        relocateRequested = true;
        if (poiBean != null) {
            centerMapOn(poiBean);
        }
    }
}

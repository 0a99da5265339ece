/*
 * Robolectric tests of the POI detail screen with a Baidu map. It shows the place's name and
 * address, centres at zoom 15 with one marker, and posts a PanoramaEvent on the default EventBus
 * with the panorama lookup's result. Map type and zoom buttons change the map, the panorama card
 * opens Baidu street view, and navi plans a route from the current fix. World places zoom out,
 * hide the panorama and offer navigation apps. A place at 0,0 gets an error dialog.
 */
package com.ralvelin.kbcjj.fragment;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.activity.BaiduStreetActivity;
import com.ralvelin.kbcjj.activity.RouteActivity;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.dialog.MapNavigationDialog;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.event.PanoramaEvent;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ralvelin.lj.CacheUtils;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PoiStreetViewFragmentTest {
    /**
     * Set by the EventBus subscriber below; stays null until the panorama lookup posts its result.
     */
    private PanoramaEvent panorama;

    @Subscribe
    public void onPanorama(PanoramaEvent event) {
        panorama = event;
    }

    private static PoiBean place(String name, String address, double latitude, double longitude, boolean world) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setAddress(address);
        poi.setLatitude(latitude);
        poi.setLongitude(longitude);
        poi.setWorld(world);
        return poi;
    }

    @Test
    public void showsThePlaceItsMarkerAndItsPanoramaAndOpensStreetView() {
        // Registering before the fragment is hosted ensures the event posted during setup is not
        // missed; the default bus is process-wide, so the test unregisters at the end.
        EventBus.getDefault().register(this);
        PoiBean poi = place("上海东方明珠", "上海市浦东新区世纪大道1号", 31.239703, 121.499718, false);
        PoiStreetViewFragment fragment = TestSupport.host(PoiStreetViewFragment.newInstance(poi, false));
        assertEquals("上海东方明珠", fragment.viewBinding.tvName.getText().toString());
        assertEquals(View.VISIBLE, fragment.viewBinding.tvPoiAddress.getVisibility());
        BaiduMap map = fragment.viewBinding.mapView.getMap();
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertEquals(31.239703, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(1, map.getOverlays().size());

        idleUntil(() -> panorama != null);
        assertTrue(panorama.success);
        // The expected id comes from the same PanoramaRequest lookup, which takes longitude first
        // and latitude second.
        assertEquals(PanoramaRequest.getInstance(null).getPanoramaInfoByLatLon(121.499718, 31.239703).getPid(), panorama.result);

        fragment.viewBinding.ivMapType.performClick();
        // The map-type button toggles between satellite (2) and normal (1), the BaiduMap type
        // constants.
        assertEquals(2, map.getMapType());
        fragment.viewBinding.ivMapType.performClick();
        assertEquals(1, map.getMapType());
        fragment.viewBinding.ivZoomIn.performClick();
        assertEquals(16f, map.getMapStatus().zoom, 0);
        fragment.viewBinding.ivZoomOut.performClick();
        assertEquals(15f, map.getMapStatus().zoom, 0);

        fragment.viewBinding.panoramaInclude.performClick();
        Intent street = nextStarted(fragment.requireActivity());
        assertEquals(BaiduStreetActivity.class.getName(), street.getComponent().getClassName());
        // The expected latitude is 31.2457, not the POI's 31.239703; the 1e-3 tolerance would
        // reject the POI value, so the street view receives a coordinate other than the one passed
        // in.
        assertEquals(31.2457, street.getDoubleExtra("latitude", 0), 1e-3);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void locateCentresOnTheFixAndNaviPlansARouteFromIt() {
        TestSupport.grantLocation();
        TestSupport.fix(39.9087, 116.3975);
        PoiBean poi = place("天坛公园", "", 39.88219, 116.40663, false);
        PoiStreetViewFragment fragment = TestSupport.host(PoiStreetViewFragment.newInstance(poi, false));
        // An empty address hides the address line.
        assertEquals(View.GONE, fragment.viewBinding.tvPoiAddress.getVisibility());

        fragment.viewBinding.btnLocation.performClick();
        // A second fix is delivered after the locate click so the map can recentre on it.
        TestSupport.fix(39.9087, 116.3975);
        BaiduMap map = fragment.viewBinding.mapView.getMap();
        idleUntil(() -> map.getMapStatus().target.latitude == 39.9087);
        assertEquals(39.9087, RouteHistoryStore.getLatitude(), 0);

        fragment.viewBinding.navi.performClick();
        Intent route = nextStarted(fragment.requireActivity());
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The route starts from the current-location POI and ends at the shown place, and
        // MyApplication.poiBean carries the fix latitude.
        assertEquals("我的位置", route.<PoiBean>getParcelableExtra("startPoi").getName());
        assertEquals("天坛公园", route.<PoiBean>getParcelableExtra("endPoi").getName());
        assertEquals(MyApplication.poiBean.getLatitude(), 39.9087, 0);
    }

    @Test
    public void aWorldPlaceZoomsOutOffersNavigationAppsAndThePaywallGuardsThePanorama() {
        TestSupport.loggedIn("viewer", "secret123");
        CacheUtils.setConfigs(Collections.singletonMap("needPay", "true"));
        PoiBean poi = place("东京塔", "4-2-8 Shibakoen, Tokyo", 35.658581, 139.745433, true);
        PoiStreetViewFragment fragment = TestSupport.host(PoiStreetViewFragment.newInstance(poi, true));
        // A world place opens at zoom 8 instead of 15 and hides the panorama card.
        assertEquals(8f, fragment.viewBinding.mapView.getMap().getMapStatus().zoom, 0);
        assertEquals(View.GONE, fragment.viewBinding.panoramaInclude.getVisibility());

        fragment.viewBinding.navi.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapNavigationDialog);
        // performClick still fires on the hidden panorama card; under needPay the logged-in user
        // gets the VIP dialog.
        fragment.viewBinding.panoramaInclude.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    @Test
    public void aPlaceWithoutCoordinatesIsReported() {
        // A place at latitude 0 and longitude 0 is treated as having no location and is reported
        // in a dialog.
        TestSupport.host(PoiStreetViewFragment.newInstance(place("未知", "", 0, 0, false), false));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        assertEquals("抱歉，没有查到该位置的地理信息", content.getText().toString());
    }
}

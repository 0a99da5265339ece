/*
 * Robolectric tests of the AMap home map. The first location fix is stored in RouteHistoryStore
 * and MyApplication.poiBean and centres the camera at zoom 15. The zoom buttons step by one inside
 * the map's limits, and the locate button recentres on the fix. With needPay set, zooming to 18
 * snaps back to 15 and either sends a logged-out user to login or shows a logged-in user the VIP
 * dialog. GPS off, the entry buttons and a denied permission are covered too.
 */
package com.ralvelin.kbcjj.fragment;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.activity.HomeTownActivity;
import com.ralvelin.kbcjj.activity.LoginActivity;
import com.ralvelin.kbcjj.activity.MeActivity;
import com.ralvelin.kbcjj.activity.SearchActivity;
import com.ralvelin.kbcjj.activity.StreetViewListActivity;
import com.ralvelin.kbcjj.activity.VRListActivity;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ralvelin.lj.CacheUtils;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * Every test starts with GPS on; the GPS-off test switches it off itself.
     */
    @Before
    public void gpsOn() {
        TestSupport.setGps(true);
    }

    /**
     * Looks up the AMap from the fragment's map view on each call rather than keeping it.
     */
    private static AMap map(MapFragment fragment) {
        return fragment.viewBinding.mapView.getMap();
    }

    @Test
    public void firstFixIsStoredAndCentresTheMapAndZoomStepsStayInBounds() {
        TestSupport.grantLocation();
        MapFragment fragment = TestSupport.host(new MapFragment());
        assertEquals(View.GONE, fragment.viewBinding.tvNotice.getVisibility());

        TestSupport.fix(39.9087, 116.3975);
        // The fix is processed asynchronously, so the test waits until its latitude reaches
        // RouteHistoryStore.
        idleUntil(() -> RouteHistoryStore.getLatitude() == 39.9087);
        AMap map = map(fragment);
        assertEquals(15f, map.getCameraPosition().zoom, 0);
        assertEquals(116.3975, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(116.3975, MyApplication.poiBean.getLongitude(), 1e-9);
        assertEquals("我的位置", MyApplication.poiBean.getName());

        // Steps from 15: zoom in gives 16, then two zoom outs give 14.
        fragment.viewBinding.ivZoomIn.performClick();
        assertEquals(16f, map.getCameraPosition().zoom, 0);
        fragment.viewBinding.ivZoomOut.performClick();
        fragment.viewBinding.ivZoomOut.performClick();
        assertEquals(14f, map.getCameraPosition().zoom, 0);
        map.moveCamera(CameraUpdateFactory.zoomTo(map.getMaxZoomLevel()));
        // At the maximum level, zooming in keeps the zoom at the maximum instead of going past it.
        fragment.viewBinding.ivZoomIn.performClick();
        assertEquals(map.getMaxZoomLevel(), map.getCameraPosition().zoom, 0);

        // The camera is moved away to 30,120 so that the locate button has to bring it back to the
        // stored fix.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new com.amap.api.maps.model.LatLng(30, 120)));
        fragment.viewBinding.btnLocation.performClick();
        idleUntil(() -> map.getCameraPosition().target.latitude == 39.9087);
    }

    @Test
    public void gpsOffShowsTheGpsDialogAndOpenLeadsToTheSettings() {
        TestSupport.setGps(false);
        MapFragment fragment = TestSupport.host(new MapFragment());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的GPS未打开，某些功能不能使用，请打开GPS", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(fragment.requireActivity()).getAction());

        TestSupport.setGps(true);
        // With GPS now on, calling onActivityResult with request code 2002 leads the fragment to
        // request location permission.
        fragment.onActivityResult(2002, 0, null);
        assertNotNull(shadowOf(fragment.requireActivity()).getLastRequestedPermission());
    }

    @Test
    public void zoomPastSeventeenUnderThePaywallReturnsTo15AndShowsTheVipDialog() {
        TestSupport.grantLocation();
        CacheUtils.setConfigs(Collections.singletonMap("needPay", "true"));
        MapFragment fragment = TestSupport.host(new MapFragment());
        // With needPay on and nobody logged in, zooming to 18 is undone back to 15, and
        // LoginActivity is started along with a login-prompt toast.
        map(fragment).animateCamera(CameraUpdateFactory.zoomTo(18));
        assertEquals(15f, map(fragment).getCameraPosition().zoom, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted(fragment.requireActivity()).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        TestSupport.loggedIn("mapuser", "secret123");
        // Logged in but still under needPay, the same zoom shows the VIP dialog instead.
        map(fragment).animateCamera(CameraUpdateFactory.zoomTo(18));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);

        CacheUtils.setConfigs(Collections.singletonMap("needPay", "false"));
        // With needPay off the zoom to 18 is kept.
        map(fragment).animateCamera(CameraUpdateFactory.zoomTo(18));
        assertEquals(18f, map(fragment).getCameraPosition().zoom, 0);
        // After onResume with needPay off, the search card is INVISIBLE rather than GONE.
        fragment.onResume();
        assertEquals(View.INVISIBLE, fragment.viewBinding.searchCard.getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        TestSupport.grantLocation();
        MapFragment fragment = TestSupport.host(new MapFragment());
        Object[][] buttons = {
                {fragment.viewBinding.ivSetting, MeActivity.class, 0},
                {fragment.viewBinding.bottomButton1, StreetViewListActivity.class, 1},
                {fragment.viewBinding.bottomButton2, VRListActivity.class, 0},
                {fragment.viewBinding.bottomButton3, HomeTownActivity.class, 0},
                {fragment.viewBinding.bottomButton4, StreetViewListActivity.class, 2},
                {fragment.viewBinding.searchCard, SearchActivity.class, 0}};
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            android.content.Intent intent = nextStarted(fragment.requireActivity());
            assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
            // getIntExtra returns 0 when the extra is absent, so the rows expecting 0 pass whether
            // or not a type extra is sent.
            assertEquals(button[2], intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void deniedPermissionLeavesTheMapWithoutLocation() {
        MapFragment fragment = TestSupport.host(new MapFragment());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(fragment.requireActivity()).getLastRequestedPermission();
        // The result array holds one entry per requested permission, two here; with both denied,
        // the later fix must not reach the map or the store.
        fragment.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.fix(39.9087, 116.3975);
        // Runs any queued main-thread work first so that a late location callback would have taken
        // effect before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, map(fragment).getMyLocation());
        // The stored latitude stays 0, so the fix was dropped.
        assertEquals(0, RouteHistoryStore.getLatitude(), 0);
    }
}

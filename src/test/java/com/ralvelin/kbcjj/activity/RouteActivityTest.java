/*
 * Exercises RouteActivity under Robolectric by building its start intent the way callers do,
 * running it to resumed, and then driving the mode tabs, the swap button, the search hand-off and
 * the history panels. Assertions check the endpoint labels, the fragment currently on show, the
 * map overlays and the contents of RouteHistoryStore. Route results arrive asynchronously, so
 * checks on summaries go through idleUntil. Pure UI switches only need the main looper drained so
 * that the fragment transaction commits. MyApplication.poiBean is static app state that each test
 * sets up before opening the activity.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.fragment.MapBusFragment;
import com.ralvelin.kbcjj.fragment.MapRouteFragment;
import com.ralvelin.kbcjj.fragment.RouteHistoryFragment;
import com.ralvelin.kbcjj.map.model.NavigationType;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ralvelin.kbcjj.map.model.RouteHistoryBean;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ruirui.gaoqingjiejing.R;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    /**
     * Builds a PoiBean with only a name and coordinates, which is all a route endpoint needs here.
     */
    private static PoiBean place(String name, double latitude, double longitude) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setLatitude(latitude);
        poi.setLongitude(longitude);
        return poi;
    }

    /**
     * The intent is captured from RouteActivity.startIntent through TestSupport.startedBy rather
     * than assembled by hand, so the extras match what real callers send. setup() runs create,
     * start and resume, so views and the first fragment exist on return.
     */
    private static RouteActivity open(PoiBean start, PoiBean end, NavigationType type, boolean showHistory) {
        Intent intent = TestSupport.startedBy(a -> RouteActivity.startIntent(a, start, end, type, showHistory));
        return Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment that is added and not hidden, or null. Tabs are told apart this
     * way, which is why the walk tab can be shown to reuse the very same drive fragment instance.
     */
    private static Fragment shown(RouteActivity route) {
        for (Fragment fragment : route.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void plansFromMyLocationToThePlaceInEachMode() throws JSONException {
        // With no type given, the drive tab is selected by default, so its label is white and a
        // MapRouteFragment is on show.
        MyApplication.poiBean.setLatitude(39.9087);
        MyApplication.poiBean.setLongitude(116.3975);
        MyApplication.poiBean.setName("我的位置");
        RouteActivity route = open(MyApplication.poiBean, place("天坛公园", 39.88219, 116.40663), null, false);
        assertEquals("我的位置", text(route, R.id.text_start));
        assertEquals("天坛公园", text(route, R.id.text_end));
        assertEquals(Color.WHITE, ((TextView) route.findViewById(R.id.tvRouteDrive)).getCurrentTextColor());
        MapRouteFragment drive = (MapRouteFragment) shown(route);
        idleUntil(() -> ((TextView) drive.getView().findViewById(R.id.tvSummary)).getText().toString().equals("距离 3.0公里  约5分钟"));
        AMap map = ((TextureMapView) drive.getView().findViewById(R.id.mapView)).getMap();
        // Exactly two markers and one polyline are expected on the drive map once planning
        // completes.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(1, map.getPolylines().size());
        // Planning the route also records it in the history store, with the destination name on
        // the first entry.
        List<RouteHistoryBean> history = RouteHistoryStore.getRouteHistory();
        assertEquals("天坛公园", history.get(0).getNameEnd());

        // Switching to bus shows a MapBusFragment and moves the highlight: the bus label turns
        // white and the drive label goes back to #333333.
        route.findViewById(R.id.rlRouteBus).performClick();
        // performClick only posts the fragment change; idling the main looper commits it before
        // shown() is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment bus = shown(route);
        assertTrue(bus instanceof MapBusFragment);
        assertEquals(Color.WHITE, ((TextView) route.findViewById(R.id.tvRouteBus)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) route.findViewById(R.id.tvRouteDrive)).getCurrentTextColor());
        idleUntil(() -> ((TextView) bus.getView().findViewById(R.id.tvSummary)).getText().toString().contains("约9分钟"));
        // Walk reuses the drive MapRouteFragment (assertSame) and replans, so the same summary
        // view changes to the walking time.
        route.findViewById(R.id.rlRouteWalk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(drive, shown(route));
        idleUntil(() -> ((TextView) drive.getView().findViewById(R.id.tvSummary)).getText().toString().contains("约37分钟"));
        assertTrue((route.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Clicking the map hides the app bar. The first back press brings the bar back instead of
        // leaving, and only the second back press finishes the activity.
        drive.getView().findViewById(R.id.mapView).performClick();
        assertEquals(View.GONE, route.findViewById(R.id.layAppBar).getVisibility());
        route.onBackPressed();
        assertEquals(View.VISIBLE, route.findViewById(R.id.layAppBar).getVisibility());
        route.onBackPressed();
        assertTrue(route.isFinishing());
    }

    @Test
    public void theStartFallsBackToTheLastFixThenToNothingAndSearchFillsIt() {
        // A fresh, empty PoiBean means there is no current fix. With a null start, the start field
        // stays empty and shows its hint.
        MyApplication.poiBean = new PoiBean();
        RouteActivity empty = open(null, place("外滩", 31.24004, 121.49044), null, true);
        assertEquals("", text(empty, R.id.text_start));
        assertEquals("选择或输入起点", ((TextView) empty.findViewById(R.id.text_start)).getHint().toString());

        // The swap button moves the place into the start field and empties the end field. Instead
        // of planning, it shows a snackbar asking for a location.
        empty.findViewById(R.id.ivQiehuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("外滩", text(empty, R.id.text_start));
        assertEquals("输入终点", ((TextView) empty.findViewById(R.id.text_end)).getHint().toString());
        assertEquals("请输入或选择位置", text(empty, com.google.android.material.R.id.snackbar_text));

        // Tapping the end field starts the search screen for a result with type 1. Returning
        // RESULT_OK with a PoiBean under "poi" fills the end field and starts planning, until some
        // summary text appears.
        empty.findViewById(R.id.text_end).performClick();
        Intent search = shadowOf(empty).getNextStartedActivityForResult().intent;
        assertEquals(1, search.getIntExtra("type", 0));
        shadowOf(empty).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("poi", place("豫园", 31.22718, 121.49203)));
        assertEquals("豫园", text(empty, R.id.text_end));
        idleUntil(() -> ((TextView) shown(empty).getView().findViewById(R.id.tvSummary)).getText().length() > 0);

        // Once a last fix is saved in RouteHistoryStore, a null start falls back to it and is
        // labelled as my location.
        RouteHistoryStore.saveLatitude(30.25916);
        RouteHistoryStore.saveLongitude(120.152);
        RouteActivity stored = open(null, place("外滩", 31.24004, 121.49044), null, true);
        assertEquals("我的位置", text(stored, R.id.text_start));
    }

    @Test
    public void theHistoryPanelsListReplanDeleteAndClear() throws JSONException {
        RouteActivity route = open(place("天坛公园", 39.88219, 116.40663), place("故宫", 39.91673, 116.39715), null, true);
        // With showHistory set, the first back press opens the history panel instead of finishing.
        // The panel lists one route, so its empty label is gone.
        route.onBackPressed();
        assertEquals(View.VISIBLE, route.findViewById(R.id.rlHistoryRoute).getVisibility());
        ListView panel = route.findViewById(R.id.listHistory);
        assertEquals(1, panel.getAdapter().getCount());
        assertEquals(View.GONE, route.findViewById(R.id.textHistory).getVisibility());
        // The row view is made fresh by the adapter, and its own delete icon removes the entry
        // from the store and brings the empty label back. The next back press finishes the
        // activity.
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.ivDelete).performClick();
        assertEquals(0, RouteHistoryStore.getRouteHistory().size());
        assertEquals(View.VISIBLE, route.findViewById(R.id.textHistory).getVisibility());
        route.onBackPressed();
        assertTrue(route.isFinishing());

        // NavigationType.HISTORY makes a RouteHistoryFragment the shown fragment.
        RouteActivity history = open(place("外滩", 31.24004, 121.49044), place("豫园", 31.22718, 121.49203), NavigationType.HISTORY, true);
        RouteHistoryFragment fragment = (RouteHistoryFragment) shown(history);
        ListView list = fragment.getView().findViewById(R.id.lvHistory);
        RouteHistoryBean older = new RouteHistoryBean();
        older.setNameStart("天坛公园");
        older.setNameEnd("故宫");
        // An entry written straight to the store appears only after onResume reloads the list. It
        // then sits at position 0, formatted as start → end.
        RouteHistoryStore.addRouteHistory(older);
        fragment.onResume();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("天坛公园 → 故宫", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvRoute)).getText().toString());
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());

        // Clear first asks for confirmation. Only the dialog's confirm button empties both the
        // store and the list and shows the empty view.
        fragment.getView().findViewById(R.id.btnClear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(0, RouteHistoryStore.getRouteHistory().size());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tvEmpty).getVisibility());
    }
}

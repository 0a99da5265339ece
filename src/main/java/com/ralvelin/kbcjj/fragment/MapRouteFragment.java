/*
 * Shows one planned route on an Amap map inside RouteActivity. onPreInit creates the map view, and
 * initData passes the fragment arguments to updateRoute. updateRoute stores the two ends and the
 * mode and starts an asynchronous search through plan, the hook subclasses override. Every search
 * callback funnels into showRoute, which redraws the map and the summary from the first path
 * returned. The map view's lifecycle is forwarded from the fragment's own.
 */
package com.ralvelin.kbcjj.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ralvelin.kbcjj.activity.RouteActivity;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.map.model.NavigationType;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ruirui.gaoqingjiejing.R;

import java.util.List;
import java.util.Locale;

/**
 * Plans the drive, walk or bike route between the "start" and "end" arguments and shows it on a map with both
 * ends, the line and a distance and time summary. A tap on the map shows or hides RouteActivity's toolbar.
 */
public class MapRouteFragment extends BaseFragment<ViewDataBinding> implements RouteSearch.OnRouteSearchListener {
    /**
     * The result code showRoute accepts as success; any other code is reported as a failure.
     */
    private static final int SUCCESS = 1000;
    private TextureMapView mapView;
    private TextView summaryView;
    private AMap map;
    private PoiBean start;
    private PoiBean end;
    private NavigationType type;

    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map_route;
    }

    @Override
    protected void onPreInit(Bundle savedInstanceState) {
        mapView = contentView.findViewById(R.id.mapView);
        summaryView = contentView.findViewById(R.id.tvSummary);
        // The map view needs onCreate with the saved state before getMap; its resume, pause and
        // destroy are forwarded below.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // The cast makes a tap fail unless the host activity is RouteActivity.
        map.setOnMapClickListener(point -> ((RouteActivity) requireActivity()).showToolbar());
    }

    @Override
    protected void initData() {
        updateRoute(getArguments());
    }

    /** Plans the route of the bundle's ends and mode. */
    public void updateRoute(Bundle bundle) {
        // A null bundle leaves the current route and fields untouched.
        if (bundle == null) {
            return;
        }
        start = bundle.getParcelable("start");
        end = bundle.getParcelable("end");
        type = (NavigationType) bundle.getSerializable("type");
        // The fields are stored even when nothing is planned. Before onPreInit sets map, or with
        // either end missing, the summary and the map stay as they were.
        if (map != null && start != null && end != null) {
            summaryView.setText("正在规划路线…");
            RouteSearch search = new RouteSearch(context);
            search.setRouteSearchListener(this);
            plan(search, new RouteSearch.FromAndTo(point(start), point(end)), type);
        }
    }

    /**
     * Picks the query from the mode: walk for WALK, ride for BIKE, and drive for everything else,
     * including null, BUS and HISTORY. The drive query uses the single default strategy, no pass
     * points, no avoid areas and an empty avoid road.
     */
    protected void plan(RouteSearch search, RouteSearch.FromAndTo fromAndTo, NavigationType type) {
        if (type == NavigationType.WALK) {
            search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
        } else if (type == NavigationType.BIKE) {
            search.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(fromAndTo));
        } else {
            search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
        }
    }

    private static LatLonPoint point(PoiBean poi) {
        return new LatLonPoint(poi.getLatitude(), poi.getLongitude());
    }

    private void showRoute(int code, List<? extends Path> paths) {
        // Clearing first means a failure leaves an empty map under the failure text.
        map.clear();
        if (code != SUCCESS || paths == null || paths.isEmpty() || !isAdded()) {
            summaryView.setText("路线规划失败");
            return;
        }
        LatLng from = new LatLng(start.getLatitude(), start.getLongitude());
        LatLng to = new LatLng(end.getLatitude(), end.getLongitude());
        map.addMarker(new MarkerOptions().position(from).title(start.getName()));
        map.addMarker(new MarkerOptions().position(to).title(end.getName()));
        // The line joins the two ends directly; the path's own steps are not drawn.
        map.addPolyline(new PolylineOptions().add(from, to).width(12).color(Color.parseColor("#65A8FF")));
        // Only the centre moves, to the midpoint, and the zoom is kept: ends at (30, 120) and (32,
        // 122) centre on (31, 121).
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2)));
        Path path = paths.get(0);
        // Seconds become rounded minutes, at least 1. For example, 3725 s gives 62.08, rounded to
        // 62 and shown as 1小时2分钟; 20 s rounds to 0 and becomes 1.
        long minutes = Math.max(1, Math.round(path.getDuration() / 60.0));
        String time = minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟";
        // Metres are shown as kilometres with one decimal, so 12345 gives 12.3.
        summaryView.setText(String.format(Locale.CHINA, "距离 %.1f公里  约%s", path.getDistance() / 1000, time));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        // A null result becomes null paths, which showRoute reports as a failure.
        showRoute(code, result == null ? null : result.getPaths());
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
        showRoute(code, result == null ? null : result.getPaths());
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        showRoute(code, result == null ? null : result.getPaths());
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
        showRoute(code, result == null ? null : result.getPaths());
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The guard covers a destroy that comes before onPreInit has set the view.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}

/*
 * Reuses all of MapRouteFragment's loading, drawing and lifecycle handling and changes only the
 * layout and the query. The answer therefore arrives in onBusRouteSearched and is drawn like any
 * other route.
 */
package com.ralvelin.kbcjj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.amap.api.services.route.RouteSearch;
import com.ralvelin.kbcjj.map.model.NavigationType;
import com.ruirui.gaoqingjiejing.R;

/** The transit route between the two ends, shown as MapRouteFragment shows the others. */
public class MapBusFragment extends MapRouteFragment {
    public static MapBusFragment newInstance() {
        return new MapBusFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_bus;
    }

    @Override
    protected void plan(RouteSearch search, RouteSearch.FromAndTo fromAndTo, NavigationType type) {
        // Ignores the mode and always sends a transit query with the default strategy, an empty
        // city and flag 0.
        search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BUS_DEFAULT, "", 0));
    }
}

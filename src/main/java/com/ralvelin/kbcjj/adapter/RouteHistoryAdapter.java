/*
 * The caller supplies the routes and a delete listener. The adapter never removes a route itself,
 * so the listener's owner must change the list and call setList with notify true to redraw.
 * getList returns the same list object last passed to setList, unless that was null.
 */
package com.ralvelin.kbcjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvelin.kbcjj.map.model.RouteHistoryBean;
import com.ruirui.gaoqingjiejing.R;

import java.util.ArrayList;
import java.util.List;

/** Past routes as "start → end" rows, each with a delete button that tells the listener. */
public class RouteHistoryAdapter extends BaseAdapter {
    public interface OnRouteHistoryDeleteListener {
        void onRouteHistoryDelete(RouteHistoryBean route);
    }

    private final Context context;
    private List<RouteHistoryBean> list;
    private OnRouteHistoryDeleteListener deleteListener;

    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> list) {
        this.context = context;
        // No redraw here, since no view has used the adapter yet.
        setList(list, false);
    }

    public void setOnRouteHistoryDeleteListener(OnRouteHistoryDeleteListener listener) {
        deleteListener = listener;
    }

    /** Replaces the routes (null empties the list), and redraws when notify is set. */
    public void setList(List<RouteHistoryBean> routes, boolean notify) {
        list = routes == null ? new ArrayList<>() : routes;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public List<RouteHistoryBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RouteHistoryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier route is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, and inflates a new row only otherwise.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_route_history, parent, false);
        RouteHistoryBean route = getItem(position);
        ((TextView) view.findViewById(R.id.tvRoute)).setText(route.getNameStart() + " → " + route.getNameEnd());
        // The click handler is set again on every bind, so a reused row deletes the route it now
        // shows. The listener is read at tap time, so one set later still applies.
        view.findViewById(R.id.ivDelete).setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onRouteHistoryDelete(route);
            }
        });
        return view;
    }
}

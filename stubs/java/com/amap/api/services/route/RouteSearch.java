package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for Amap's route search (its servers can't be reached here): a route is the straight line between its
 * two ends, its length the haversine distance, and its duration that length at a speed per mode. The answer comes
 * on the main thread with code 1000.
 */
public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int BUS_DEFAULT = 0;
    private static final int SUCCESS = 1000;
    private static final double EARTH_RADIUS = 6371000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        float distance = distance(query.fromAndTo);
        handler.post(() -> listener.onDriveRouteSearched(new DriveRouteResult(new DrivePath(distance, seconds(distance, 40))), SUCCESS));
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        float distance = distance(query.fromAndTo);
        handler.post(() -> listener.onBusRouteSearched(new BusRouteResult(new BusPath(distance, seconds(distance, 20))), SUCCESS));
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        float distance = distance(query.fromAndTo);
        handler.post(() -> listener.onWalkRouteSearched(new WalkRouteResult(new WalkPath(distance, seconds(distance, 5))), SUCCESS));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        float distance = distance(query.fromAndTo);
        handler.post(() -> listener.onRideRouteSearched(new RideRouteResult(new RidePath(distance, seconds(distance, 15))), SUCCESS));
    }

    private static long seconds(float metres, double kilometresPerHour) {
        return Math.round(metres / (kilometresPerHour / 3.6));
    }

    private static float distance(FromAndTo fromAndTo) {
        double lat1 = Math.toRadians(fromAndTo.from.getLatitude());
        double lat2 = Math.toRadians(fromAndTo.to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(fromAndTo.to.getLongitude() - fromAndTo.from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.sqrt(a)));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Mode, waypoints, avoid areas and avoid road are ignored in this stub; the real search
         * plans around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, java.util.List<LatLonPoint> passedBy,
                               java.util.List<java.util.List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Mode, city and night flag are ignored here; the real bus search plans transit within the
         * given city.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }
}

/*
 * Keeps a heading and a copied satellite list, both set through setData, which redraws; onDraw
 * lays out three rings and a cross, then projects each satellite so the zenith is the centre and
 * the horizon is the outer ring.
 */
package com.ralvelin.kbcjj.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The satellite radar: rings for elevations 0, 30 and 60 degrees, turned to the heading, with each satellite drawn
 * at its elevation and azimuth, coloured by constellation when the types are known.
 */
public class RadarView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<SatelliteInfo> satellites = new ArrayList<>();
    private float azimuth;
    private boolean haveSatelliteType;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3);
        ring.setColor(Color.parseColor("#65A8FF"));
    }

    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
    }

    public void setData(float azimuth, List<SatelliteInfo> satellites) {
        this.azimuth = azimuth;
        // The list is copied, so later changes by the caller don't reach the drawing until the
        // next setData.
        this.satellites = new ArrayList<>(satellites);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ring.getStrokeWidth();
        for (int i = 1; i <= 3; i++) {
            // Ring radii of 1/3, 2/3 and 3/3 match elevations 60, 30 and 0.
            canvas.drawCircle(cx, cy, radius * i / 3, ring);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ring);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ring);
        for (SatelliteInfo satellite : satellites) {
            // Distance falls linearly with elevation: 90° is the centre and 45° is halfway out.
            double distance = radius * (90 - satellite.elevation) / 90;
            // Azimuth is taken relative to the heading: with heading 90, a satellite at azimuth 90
            // gets angle 0 and sits straight up.
            double angle = Math.toRadians(satellite.azimuth - azimuth);
            dot.setColor(colorOf(satellite));
            // sin for x and minus cos for y put angle 0 at the top and make it grow clockwise, as
            // on a compass.
            canvas.drawCircle(cx + (float) (distance * Math.sin(angle)), cy - (float) (distance * Math.cos(angle)), 10, dot);
        }
    }

    private int colorOf(SatelliteInfo satellite) {
        // Without type data every dot is green.
        if (!haveSatelliteType) {
            return Color.GREEN;
        }
        switch (satellite.constellationType) {
            case GnssStatus.CONSTELLATION_GPS:
                return Color.GREEN;
            case GnssStatus.CONSTELLATION_BEIDOU:
                return Color.RED;
            case GnssStatus.CONSTELLATION_GLONASS:
                return Color.YELLOW;
            case GnssStatus.CONSTELLATION_GALILEO:
                return Color.CYAN;
            default:
                return Color.LTGRAY;
        }
    }
}

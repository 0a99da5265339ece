/*
 * Draws everything in onDraw from two values: mDegree turns the ring and letters, and lock
 * enlarges the marker dot; both setters invalidate so the view redraws.
 */
package com.ralvelin.kbcjj.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The compass dial: a ring with the four cardinal letters, turned so that north points north for the heading. */
public class CompassView extends View {
    private static final String[] CARDINALS = {"N", "E", "S", "W"};
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDegree;
    private boolean lock;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        ring.setColor(Color.parseColor("#65A8FF"));
        text.setColor(Color.parseColor("#D0D1D4"));
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setmDegree(float degree) {
        mDegree = degree;
        invalidate();
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        invalidate();
    }

    public boolean isLock() {
        return lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the ring isn't clipped; a 300 px square view gives
        // radius 144 and a text size of 28.8.
        float radius = Math.min(cx, cy) - ring.getStrokeWidth();
        text.setTextSize(radius / 5);
        canvas.save();
        // Turning by minus the heading keeps N pointing north: at heading 90, N sits on the left.
        canvas.rotate(-mDegree, cx, cy);
        canvas.drawCircle(cx, cy, radius, ring);
        for (int i = 0; i < CARDINALS.length; i++) {
            text.setColor(i == 0 ? Color.RED : Color.parseColor("#D0D1D4"));
            canvas.drawText(CARDINALS[i], cx, cy - radius * 0.7f, text);
            // Each 90° clockwise turn brings the next letter to the top, so before the heading
            // turn E lands right, S bottom and W left.
            canvas.rotate(90, cx, cy);
        }
        canvas.restore();
        // The dot is drawn after restore, so it stays at the top as the heading marker; the paint
        // goes back to stroke for the next frame's ring.
        ring.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy - radius, lock ? 12 : 8, ring);
        ring.setStyle(Paint.Style.STROKE);
    }
}

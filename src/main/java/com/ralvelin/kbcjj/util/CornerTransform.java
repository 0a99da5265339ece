/*
 * Rounds corners through Glide's TransformationUtils with a radius fixed in pixels at
 * construction, and bases caching and equality on that radius alone.
 */
package com.ralvelin.kbcjj.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that rounds a bitmap's corners by a radius in dp. */
public class CornerTransform extends BitmapTransformation {
    private final int radius;

    public CornerTransform(Context context, float radiusDp) {
        // 8 dp at density 2.75 becomes 22 px.
        radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; corners are rounded on the bitmap as given.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change with the radius, or Glide would reuse a cached result rounded by
        // another radius.
        messageDigest.update(("CornerTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("CornerTransform" + radius).hashCode();
    }
}

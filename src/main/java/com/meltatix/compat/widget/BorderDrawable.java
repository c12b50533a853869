package com.meltatix.compat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds an image's corners by radius (px) and, when a border paint is
 * given, strokes the rounded outline with it.
 */
public class BorderDrawable extends BitmapTransformation {
    private static final String ID = "com.meltatix.compat.widget.BorderDrawable";

    private final int radius;
    private final Paint borderPaint;

    public BorderDrawable(Context context, int radius, Paint borderPaint) {
        this.radius = radius;
        this.borderPaint = borderPaint;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, Math.max(radius, 1));
        if (borderPaint != null) {
            Canvas canvas = new Canvas(rounded);
            float half = borderPaint.getStrokeWidth() / 2f;
            RectF outline = new RectF(half, half, rounded.getWidth() - half, rounded.getHeight() - half);
            Paint stroke = new Paint(borderPaint);
            stroke.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(outline, radius, radius, stroke);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderDrawable && ((BorderDrawable) o).radius == radius
                && ((BorderDrawable) o).borderPaint == borderPaint;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + (borderPaint == null ? "" : borderPaint.getColor() + "/" + borderPaint.getStrokeWidth()))
                .getBytes(StandardCharsets.UTF_8));
    }
}

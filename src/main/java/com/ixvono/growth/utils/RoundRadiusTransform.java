/*
 * A Glide bitmap transformation that rounds a chosen subset of corners with one shared pixel
 * radius. The corners are chosen with setCorners after construction. equals, hashCode and
 * updateDiskCacheKey all include the radius and all four corner flags, so Glide's memory and disk
 * caches keep differently rounded results apart. getInstance hands out one lazily built shared
 * instance with a 6dp radius and the left corners rounded. Its flags can be changed, and any
 * change affects every caller of that instance.
 */
package com.ixvono.growth.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundRadiusTransform extends BitmapTransformation {

    /**
     * Set once, on the first call to getInstance.
     */
    private static RoundRadiusTransform instance;

    /**
     * Fed into the disk cache key, so keys from this transformation stay apart from those of other
     * transformations.
     */
    private static final String ID = "com.xxx.xxx.xxxx.xxx.RoundRadiusTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final int radius;

    /**
     * All four default to false, so an instance made only with the constructor rounds no corner
     * until setCorners is called.
     */
    private boolean topLeft, topRight, bottomLeft, bottomRight;

    public RoundRadiusTransform(int radius) {
        this.radius = radius;
    }

    /**
     * Rounds to the nearest pixel. For example, 6dp at density 2.75 gives 6 * 2.75 + 0.5 = 17.0,
     * which becomes 17.
     */
    public static int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Double-checked locking, so only the first caller builds the instance.
     */
    public static RoundRadiusTransform getInstance(Context context) {
        if (instance == null) {
            synchronized (RoundRadiusTransform.class) {
                if (instance == null) {
                    // The context is used only on the first call. Later calls return the first
                    // radius whatever the density of their context.
                    instance = new RoundRadiusTransform(dpToPx(context, 6));
                    //默认设置左侧圆角
                    instance.setCorners(true, false, true, false);
                }
            }
        }
        return instance;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide takes the radii in the order top-left, top-right, bottom-right, bottom-left,
        // unlike the parameter order of setCorners, hence the reordering. An unselected corner
        // gets radius 0.
        return TransformationUtils.roundedCorners(pool, toTransform,
                topLeft ? radius : 0,
                topRight ? radius : 0,
                bottomRight ? radius : 0,
                bottomLeft ? radius : 0
        );
    }

    /**
     * 设置需要圆角的角
     *
     * @param topLeft     左上
     * @param topRight    右上
     * @param bottomLeft  左下
     * @param bottomRight 右下
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundRadiusTransform)) {
            return false;
        }
        RoundRadiusTransform other = (RoundRadiusTransform) o;
        // Two separate instances with the same radius and flags count as equal, so they share
        // cache entries.
        return other.radius == radius
                && other.topLeft == topLeft
                && other.topRight == topRight
                && other.bottomLeft == bottomLeft
                && other.bottomRight == bottomRight;
    }

    @Override
    public int hashCode() {
        // Built from the radius and the corners so that it matches equals.
        return Util.hashCode(20636407, Util.hashCode(radius,
                Util.hashCode(topLeft, Util.hashCode(topRight,
                        Util.hashCode(bottomLeft, Util.hashCode(bottomRight))))));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is made of the fixed ID bytes followed by the radius as a 4-byte
        // big-endian int (for radius 17 these are 00 00 00 11), then one byte per corner.
        messageDigest.update(ID_BYTES);

        byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
        messageDigest.update(radiusData);
        messageDigest.update(new byte[]{
                (byte) (topLeft ? 1 : 0),
                (byte) (topRight ? 1 : 0),
                (byte) (bottomLeft ? 1 : 0),
                (byte) (bottomRight ? 1 : 0)
        });
    }
}

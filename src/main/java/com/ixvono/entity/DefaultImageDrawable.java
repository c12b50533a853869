/*
 * Draws a bitmap scaled to a density-adjusted target size, optionally masked by a second drawable
 * resource. Each constructor first stores drawableRes, then calls applyDensity to turn targetSize
 * and minSize into pixels. It then fills bitmap, width and height, either from a given Bitmap
 * through scaleBitmap or from a resource through loadDrawable. applyDensity must run before either
 * of those, since both read the two sizes. On every draw, buildMaskedBitmap composites bitmap with
 * the mask from toBitmap into a fresh bitmap, which is drawn at the canvas origin.
 */
package com.ixvono.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.jm.ui.util.DensityUtils;
import com.obdanor.app.JmAppProxy;
import logging2.LogFacade;

public class DefaultImageDrawable extends Drawable {

    private static final String TAG = "ImageLoadDefaultDrawable";
    // mask drawable resource
    protected int drawableRes;
    /**
     * Scaled source image built by scaleBitmap or loadDrawable; buildMaskedBitmap reads it on
     * every draw.
     */
    private Bitmap bitmap;
    /**
     * Pixel size of bitmap; it is also the intrinsic size, the size of the composited bitmap and
     * the size a nine-patch mask is stretched to.
     */
    private int height;
    private int width;


    // target pic size
    private int targetSize = 120;
    // target pic min size
    private int minSize = 65;
    private Matrix matrix;

    /**
     * Passes 0 as drawableRes, so buildMaskedBitmap draws the image without a mask.
     */
    public DefaultImageDrawable(final Bitmap bmp) {
        this(bmp, 0);
    }

    public DefaultImageDrawable(final Bitmap bmp, int drawableRes) {
        this.drawableRes = drawableRes;
        // Must come before scaleBitmap, which compares against targetSize and minSize in pixels.
        applyDensity();
        scaleBitmap(bmp);

    }

    public DefaultImageDrawable(final int bmpResId, int drawableRes) {
        this.drawableRes = drawableRes;
        applyDensity();
        loadDrawable(bmpResId);
    }

    /**
     * Loads the mask from drawableRes each time it is called. A nine-patch mask is drawn at the
     * current width and height. With the single-argument constructor drawableRes is 0, and no mask
     * is loaded.
     */
    private Bitmap toBitmap() {

        Drawable drawable = JmAppProxy.mInstance.getApplication().getResources().getDrawable(drawableRes);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {

            // Renders the nine-patch at this drawable's width and height, so the mask is stretched
            // to cover the whole image.
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            width,
                            height,
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);

            return bitmap;
        } else {
            // Any drawable that is neither a bitmap nor a nine-patch throws, so drawableRes must
            // name one of those two.
            throw new IllegalArgumentException(
                    "can not support this drawable to bitmap now!!!");
        }
    }

    /**
     * Multiplies targetSize (120) and minSize (65) by the display's scaledDensity via
     * DensityUtils.toPx. It is called once per constructor, because a second call would scale the
     * already converted values again.
     */
    private void applyDensity() {
        targetSize = DensityUtils
                .toPx(targetSize, JmAppProxy.mInstance.getApplication()
                        .getResources().getDisplayMetrics().scaledDensity);
        minSize = DensityUtils
                .toPx(minSize, JmAppProxy.mInstance.getApplication().getResources()
                        .getDisplayMetrics().scaledDensity);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void draw(Canvas canvas) {
        LogFacade.debug(TAG, "draw...");
        // A new composited bitmap, and with a mask a freshly loaded mask, is made on each call.
        canvas.drawBitmap(buildMaskedBitmap(), 0, 0, null);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the mask compositing can leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getIntrinsicHeight() {
        // The intrinsic size equals the scaled bitmap size, not the size of the source image.
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    /**
     * A bitmap resource goes through scaleBitmap and keeps its aspect ratio. A nine-patch is
     * instead drawn into a square targetSize by targetSize bitmap.
     */
    private void loadDrawable(final int res) {
        Drawable drawable = JmAppProxy.mInstance.getApplication().getResources().getDrawable(res);

        if (drawable instanceof BitmapDrawable) {
            this.scaleBitmap(((BitmapDrawable) drawable).getBitmap());
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap scaleBitmap;
            width = height = targetSize;
            scaleBitmap = Bitmap
                    .createBitmap(
                            width,
                            height,
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.ARGB_8888);

            // drawable转bitmap

            Canvas canvas = new Canvas(scaleBitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);

            bitmap = scaleBitmap;

        } else {
            throw new IllegalArgumentException(
                    "can not support this drawable to bitmap now!!!");
        }
    }

    /**
     * Fits the long side to targetSize while keeping the aspect ratio. If that would make the
     * short side shorter than minSize, the short side is set to minSize and the long side grows
     * past targetSize instead. Worked at density 1: 300x200 gives factor 1.5 and a result of
     * 120x80. For 400x200, the factor of 2 would give 120x60, but 60 < 65, so the result becomes
     * 130x65.
     */
    private void scaleBitmap(final Bitmap targetBmp) {
        int oWidth = targetBmp.getWidth(), oHeight = targetBmp.getHeight();
        int tmpHeight, tmpWidth;
        if (oWidth > oHeight) {
            tmpWidth = oWidth;
            tmpHeight = oHeight;
        } else if (oWidth == oHeight) {
            tmpWidth = tmpHeight = oWidth;
        } else {
            tmpWidth = oHeight;
            tmpHeight = oWidth;
        }

        // factor is the long side over the short side, so it is always at least 1.
        float factor = (tmpWidth + 0f) / (tmpHeight + 0f);
        tmpWidth = targetSize;
        tmpHeight = (int) (targetSize / factor);

        if (tmpHeight < minSize) {
            tmpHeight = minSize;
            tmpWidth = (int) (factor * minSize);
        }
        {
            // swap sides if the width is the shorter one
            if (oWidth > oHeight) {
                width = tmpWidth;
                height = tmpHeight;
            } else if (oWidth < oHeight) {
                width = tmpHeight;
                height = tmpWidth;
            } else {
                width = tmpWidth;
                height = tmpWidth;
            }
        }
        // Separate x and y factors map the source exactly onto width by height. The int
        // truncations above can make the two factors differ slightly.
        float ww = (width + 0f) / (oWidth + 0f);
        float hh = (height + 0f) / (oHeight + 0f);
        Matrix tmpMatrix = new Matrix();
        tmpMatrix.postScale(ww, hh);
        bitmap = Bitmap.createBitmap(targetBmp, 0, 0, oWidth, oHeight, tmpMatrix, true);
    }


    /**
     * DST_ATOP takes its alpha from the mask, so the image shows only where the mask is opaque.
     * Where the image itself is transparent, the mask's own colour shows through.
     */
    private Bitmap buildMaskedBitmap() {
        Bitmap maskedBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        Canvas maskedCanvas = new Canvas(maskedBitmap);
        // draw default image
        maskedCanvas.drawBitmap(bitmap, 0, 0, null);
        // draw mask, if one is set
        if (drawableRes != 0) {
            maskedCanvas.drawBitmap(toBitmap(), 0f, 0f, paint);
        }
        paint.setXfermode(null);
        return maskedBitmap;
    }

}

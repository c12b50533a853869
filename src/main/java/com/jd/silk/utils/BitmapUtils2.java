/*
 * Builds NinePatchDrawables from plain bitmaps at run time and scales bitmaps by height or width.
 * Both nine-patch builders follow the same path. If no vertical cap is given, they may first scale
 * the bitmap to a target height. They then turn the horizontal and vertical caps into pixel
 * offsets, write a chunk with one stretchable column and row through createChunk, and wrap it in a
 * NinePatchDrawable. A null bitmap, a failed scale or an invalid chunk yields null.
 */
package com.jd.silk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Pair;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.taronative.litho.beans.ImageAttrs;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.TrackingHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;

public class BitmapUtils2 {

    @Nullable
    public static Drawable createNinePatch(@Nullable Bitmap bitmap,
                                           @NonNull Context context,
                                           @NonNull ImageAttrs imageInfo) {


        if (bitmap == null) {
            return null;
        }
        // Zero means no target height; imageInfo.height is in dp and is converted to pixels only
        // when positive.
        float targetHeight = 0;
        float bh = bitmap.getHeight();
        if (imageInfo.height > 0)
            targetHeight = TrackingHelper.dpToPx(imageInfo.height);

        //------------------------------------NinePatch拉升----------------------------------
        if (imageInfo.capHeight == null) {//当没有设置capInsets时，按目标高度缩放
            // The 0.1 px tolerance skips rescaling when the bitmap already matches the target
            // height apart from float rounding.
            if (targetHeight > 0 && Math.abs(bh-targetHeight) > 0.1f) {
                bitmap = scaleToHeight(bitmap, targetHeight);
            }
        }

        NinePatchDrawable nbDrawable=null;
        if (bitmap != null) {
            int left=0;
            if (imageInfo.capWidth != null) {
                // capWidth.second chooses the unit. True means a fraction of the bitmap width,
                // e.g. 0.25 of a 200 px bitmap gives left 50; false means a dp value converted to
                // pixels. The float result is truncated to int.
                left = (int) (imageInfo.capWidth.second ? ((float) bitmap.getWidth() * imageInfo.capWidth.first) : TrackingHelper.dpToPx(imageInfo.capWidth.first));
            }
            int top=0;
            if (imageInfo.capHeight != null) {
                // Applies the same rule vertically, measured against the height of the possibly
                // rescaled bitmap.
                top = (int) (imageInfo.capHeight.second ? ((float) bitmap.getHeight() * imageInfo.capHeight.first)  : (TrackingHelper.dpToPx(imageInfo.capHeight.first)));
            }

            byte[] chunk = createChunk(bitmap, left, top);
            // A null chunk leaves nbDrawable null, so the method returns null rather than a
            // drawable of the plain bitmap.
            if (chunk != null) {
                NinePatch ninePatch = new NinePatch(bitmap, chunk, null);
                nbDrawable = new NinePatchDrawable(context.getResources(),
                        ninePatch);
            }
        }
        return nbDrawable;
    }

    @Nullable
    public static Drawable createNinePatchWithAttributes(@Nullable Bitmap bitmap,
                                                       @NonNull Context context,
                                                       @NonNull com.jd.silk.view.image.attribute.ImageAttributes imageInfo,
                                                       float targetHeight) {
        if (bitmap == null) {
            return null;
        }
        float bh = bitmap.getHeight();
        // Negative heights are clamped to 0, which disables scaling just as having no target does.
        targetHeight = Math.max(targetHeight, 0);

        //------------------------------------NinePatch拉升----------------------------------
        if (imageInfo.capHeight == null) {//当没有设置capInsets时，按目标高度缩放

            if (targetHeight > 0 && Math.abs(bh-targetHeight) > 0.1f) {
                bitmap = scaleToHeight(bitmap, targetHeight);
            }
        }


        // scaleToHeight returns null when bitmap creation throws; that case is logged and null is
        // returned.
        if (bitmap == null) {
            TNLogger.trace("XPJ Image createNinePatchDrawableWithImageAttributes scale error. ");
            return null;
        }


        NinePatchDrawable nbDrawable=null;
        int left=0;
        if (imageInfo.capWidth != null) {
            left = (int) (imageInfo.capWidth.second ? ((float) bitmap.getWidth() * imageInfo.capWidth.first) : TrackingHelper.dpToPx(imageInfo.capWidth.first));
        }

        int top=0;
        if (imageInfo.capHeight != null) {
            top = (int) (imageInfo.capHeight.second ? ((float) bitmap.getHeight() * imageInfo.capHeight.first)  : (TrackingHelper.dpToPx(imageInfo.capHeight.first)));
        }


        // left and top are the pixel offsets of the single stretch column and row; 0 means the
        // whole width or height stretches.
        byte[] chunk = createChunk(bitmap, left, top);
        if (chunk != null) {
            NinePatch ninePatch = new NinePatch(bitmap, chunk, null);
            nbDrawable = new NinePatchDrawable(context.getResources(),
                    ninePatch);
        } else {
            TNLogger.trace("XPJ Image createNinePatchDrawableWithImageAttributes chunk error. ");
            return null;
        }

        return nbDrawable;
    }

    private static byte[] createChunk(Bitmap bitmap,
                                      int left,
                                      int top) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = null;
        try {
            int bW = bitmap.getWidth();
            int bH = bitmap.getHeight();
            // Empty bitmaps, and caps at or beyond the edge, produce no chunk, since the stretch
            // range would fall outside the bitmap.
            if (bW == 0 || bH == 0) {
                return null;
            }
            if (left >= bW) {
                return null;
            }
            if (top >= bH) {
                return null;
            }
            // The 84 bytes are 4 header bytes, 7 ints, 4 division ints and 9 color ints, i.e. 4 +
            // 28 + 16 + 36.
            ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
            buffer.put((byte) 1);
            buffer.put((byte) 2); // numbers x
            buffer.put((byte) 2); // numbers y
            // Nine colors, one for each region of the 3 by 3 grid that two x and two y divisions
            // create.
            buffer.put((byte) 9); // numbers color
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            buffer.putInt(0);
            // A positive left gives a one-pixel stretch column [left, left+1), e.g. left 30 gives
            // divisions 30 and 31. Otherwise the divisions span 0 to the full width.
            if (left > 0) {
                buffer.putInt(left);        // middle chunk x0
                buffer.putInt(left + 1);        // middle chunk x1
            } else {
                buffer.putInt(0);          // x0
                buffer.putInt(bW);         // x1
            }
            if (top > 0) {
                buffer.putInt(top);        // middle chunk y0
                buffer.putInt(top + 1);        // middle chunk y1
            } else {
                buffer.putInt(0);          // y0
                buffer.putInt(bH);         // y1
            }
            buffer.putInt(0x1);         // chunk color0
            buffer.putInt(0x1);         // chunk color1
            buffer.putInt(0x1);         // chunk color2
            buffer.putInt(0x1);         // chunk color3
            buffer.putInt(0x1);         // chunk color4
            buffer.putInt(0x1);         // chunk color5
            buffer.putInt(0x1);         // chunk color6
            buffer.putInt(0x1);         // chunk color7
            buffer.putInt(0x1);         // chunk color8
            byte[] bytes = buffer.array();
            // The buffer is returned only if the platform accepts it as a nine-patch chunk;
            // otherwise the result is null.
            if (NinePatch.isNinePatchChunk(bytes)) {
                chunk = bytes;
            }
        } catch (Throwable e) {
            // Any error while building the chunk is printed and turns into a null result.
            e.printStackTrace();
            chunk = null;
        }
        return chunk;
    }

    private static byte[] createChunkScaled(Bitmap bitmap,
                                            @FloatRange(from = 0, to = 1) float xRatio,
                                            @FloatRange(from = 0, to = 1) float yRatio) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = null;
        try {
            int bW = bitmap.getWidth();
            int bH = bitmap.getHeight();
            // Converts the ratios to pixel offsets with truncation, e.g. a 0.5 ratio on a 201 px
            // width gives 100, then delegates to createChunk.
            int xp = (int) (bW * xRatio);
            int yp = (int) (bH * yRatio);
            chunk = createChunk(bitmap, xp, yp);
        } catch (Throwable e) {
            e.printStackTrace();
            chunk = null;
        }
        return chunk;
    }

    private static Bitmap scaleToHeight(@NonNull Bitmap bitmap,
                                        float targetH) {
        // Compares the int height against a float target, so only an exact match returns the same
        // bitmap.
        if(bitmap.getHeight()==targetH){
            return bitmap;
        }
        Bitmap result = null;
        try {
            int bW = bitmap.getWidth();
            int bH = bitmap.getHeight();
            int w = bW;
            int h = bH;
            
            Matrix drawMatrix = new Matrix();
            // Maps the w by h rectangle onto width w*targetH/h and height targetH, keeping the
            // aspect ratio; e.g. 100 by 50 scaled to height 25 becomes 50 by 25.
            drawMatrix.setRectToRect(new RectF(0, 0, w, h),
                    new RectF(0, 0, w * targetH / h, targetH), Matrix.ScaleToFit.FILL);
            // The filter flag smooths the scaled pixels; any failure here makes the method return
            // null.
            result = Bitmap.createBitmap(bitmap,0,0,w,h,drawMatrix,true);
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }

    public static Bitmap scaleBitmapHeight(float height, Bitmap srcBitmap) {
        // A single factor is applied to both axes, so the width scales by the same amount as the
        // height.
        float scaleH = height / srcBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Downscale factors are rounded to two decimals with DecimalFormat, e.g. 100 / 300 = 0.333
        // becomes 0.33. Factors of 1 or more are used as they are.
        if (scaleH < 1) {
            DecimalFormat df = new DecimalFormat("0.00");   //"保留两位小数"
            String p = df.format(scaleH);
            try {
                scaleH = Float.parseFloat(p);
            } catch (Exception e) {
                // If the formatted text cannot be parsed, the unrounded factor is kept.
                e.printStackTrace();
            }
        }

        matrix.postScale(scaleH, scaleH);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    public static Bitmap scaleBitmapWidth(Float imageWidth, Bitmap srcBitmap) {
        // Works like scaleBitmapHeight, but the factor comes from the width; the boxed imageWidth
        // is unboxed for the division.
        float scale = imageWidth / srcBitmap.getWidth();
        Matrix matrix = new Matrix();
        if (scale < 1) {
            DecimalFormat df = new DecimalFormat("0.00");   //"保留两位小数"
            String p = df.format(scale);
            try {
                scale = Float.parseFloat(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        matrix.postScale(scale, scale);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
}

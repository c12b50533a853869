/*
 * Draws an image onto the canvas, using the argument count to choose the form. Three values place
 * the image at its natural size, five add a target size, and nine add a source rectangle. Negative
 * sizes are turned positive by moving the origin, and zero sizes end the call early with success.
 * The bitmap is loaded synchronously through the PaintState's image loader, cropped when a source
 * rectangle is given, then scaled into the target with the fill paint.
 */
package com.weltetia.manto.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.compat.ImageLoader.ImageLoadCallback;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.state.TextStyle;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

/**
 * Draw image.
 */
public final class DrawImageAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        // Only the JSON form is supported, so parsed params always report failure.
        return false;
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        int count = args.length();
        if (count < 3) {
            // [path, x, y]
            return false;
        }

        String path = args.optString(0);
        float x = MantoDensityUtils.convertToDeviceSize2(args, 1);
        float y = MantoDensityUtils.convertToDeviceSize2(args, 2);
        // Width, height and the four source values are read even when they are absent. The
        // argument count, not these values, decides later which of them are used.
        float width = MantoDensityUtils.convertToDeviceSize2(args, 3);
        float height = MantoDensityUtils.convertToDeviceSize2(args, 4);
        int srcX = args.optInt(5);
        int srcY = args.optInt(6);
        int srcWidth = args.optInt(7);
        int srcHeight = args.optInt(8);

        return drawImageInternal(paintState, canvas, count, path, x, y, width, height, srcX, srcY, srcWidth, srcHeight);
    }

    private boolean drawImageInternal(PaintState paintState, Canvas canvas, int count, String path, float x, float y,
                                      float width, float height, int srcX, int srcY, int srcWidth, int srcHeight) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (count >= 5) {
            // A zero-sized target draws nothing; a negative size flips the target around its origin.
            if (width == 0 || height == 0) {
                return true;
            }
            if (width < 0) {
                // For example, x 100 with width -40 becomes x 60 with width 40.
                x = x + width;
                width = -width;
            }
            if (height < 0) {
                y = y + height;
                height = -height;
            }
        }

        float destX = x + width;
        float destY = y + height;
        Bitmap bitmap;
        if (count >= 9) {
            if (srcWidth == 0 || srcHeight == 0) {
                return true;
            }
            if (srcWidth < 0) {
                srcX = srcX + srcWidth;
                srcWidth = -srcWidth;
            }
            if (srcHeight < 0) {
                srcY = srcY + srcHeight;
                srcHeight = -srcHeight;
            }
            int srcRight = srcX + srcWidth;
            // A source rectangle that ends at or left of the image's left edge, or at or above its
            // top, has nothing to show, so the call ends with success before any load.
            if (srcRight <= 0) {
                return true;
            }
            int srcBottom = srcY + srcHeight;
            if (srcBottom <= 0) {
                return true;
            }
            // The source rectangle is clamped to the image's top-left corner.
            int cropLeft;
            if (srcX > 0) {
                cropLeft = srcX;
            } else {
                cropLeft = 0;
            }

            int cropTop;
            if (srcY > 0) {
                cropTop = srcY;
            } else {
                cropTop = 0;
            }
            // The loader gets an empty callback and its return value is used at once. A null or
            // recycled bitmap fails the call, and nothing is drawn.
            bitmap = paintState.imageLoader.load(paintState.host.getContext(), path, new Rect(cropLeft, cropTop, srcRight, srcBottom), new ImageLoadCallback() {
                @Override
                public void onFinish() {
                }
            });
            if (bitmap == null || bitmap.isRecycled()) {
                return false;
            }
            // Scale the loaded part onto the target area, shifted by what the clamping cut off.
            int deviceSrcX = MantoDensityUtils.convertToDeviceSizeByInt(srcX);
            int deviceSrcY = MantoDensityUtils.convertToDeviceSizeByInt(srcY);
            int deviceSrcWidth = MantoDensityUtils.convertToDeviceSizeByInt(srcWidth);
            int deviceSrcHeight = MantoDensityUtils.convertToDeviceSizeByInt(srcHeight);
            // The scale maps source units to target pixels: a 200 pixel target width over a source
            // width that converts to 100 gives scaleX 2.
            float scaleX = width / deviceSrcWidth;
            float scaleY = height / deviceSrcHeight;
            x += (MantoDensityUtils.convertToDeviceSizeByInt(cropLeft) - deviceSrcX) * scaleX;
            y += (MantoDensityUtils.convertToDeviceSizeByInt(cropTop) - deviceSrcY) * scaleY;
            // The right and bottom edges follow the loaded bitmap's converted size times the
            // scale, so the cropped part fills only its share of the target.
            destX = x + MantoDensityUtils.convertToDeviceSizeByInt(bitmap.getWidth()) * scaleX;
            destY = MantoDensityUtils.convertToDeviceSizeByInt(bitmap.getHeight()) * scaleY + y;
        } else {
            bitmap = paintState.imageLoader.load(paintState.host.getContext(), path, new ImageLoadCallback() {
                @Override
                public void onFinish() {
                }
            });
            if (bitmap == null || bitmap.isRecycled()) {
                return false;
            }
            // With fewer than five arguments no zero check has run, so a zero width or height here
            // falls back to the bitmap's converted size. With five to eight arguments, zeros have
            // already returned earlier.
            if (width == 0) {
                destX = x + MantoDensityUtils.convertToDeviceSizeByInt(bitmap.getWidth());
            }
            if (height == 0) {
                destY = y + MantoDensityUtils.convertToDeviceSizeByInt(bitmap.getHeight());
            }
        }

        // The filter clears no paint flags and adds anti-aliasing and bitmap filtering. It stays
        // on the canvas for later drawing as well.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(x, y, destX, destY), paintState.fillPaint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "drawImage";
    }

}

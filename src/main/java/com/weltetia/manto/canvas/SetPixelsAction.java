/*
 * Handles the "__setPixels" command by replacing a rectangle of the canvas with a bitmap scaled to
 * fit it. The rectangle is first cleared or painted over, then the bitmap is drawn on top with the
 * shared paint. Input comes either from a BitmapState record or from a JSON array holding x, y,
 * width, height and then a Bitmap object.
 */
package com.weltetia.manto.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.weltetia.manto.drawing.ClearableCanvas;
import com.weltetia.manto.drawing.PaintState;
import com.weltetia.manto.params.ActionParams;
import com.weltetia.manto.state.BitmapState;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.utils.MantoLog;

import org.json.JSONArray;

/**
 * canvas __setPixels
 */
public final class SetPixelsAction implements CanvasAction {
    private static boolean drawImage(PaintState state, Canvas c, Bitmap image, int x, int y, int width, int height) {
        // On a hardware-accelerated canvas, a ClearableCanvas clears the area. Otherwise
        // overridePaint covers it when set, and with neither nothing is drawn underneath. A
        // software canvas always fills the area with overridePaint or, failing that, fillPaint.
        if (c.isHardwareAccelerated()) {
            if (c instanceof ClearableCanvas) {
                ((ClearableCanvas) c).clearRect(x, y, x + width, y + height);
            } else if (state.overridePaint != null) {
                c.drawRect(x, y, x + width, y + height, state.overridePaint);
            }
        } else {
            c.drawRect(x, y, x + width, y + height, null == state.overridePaint ? state.fillPaint : state.overridePaint);
        }
        // The background step runs before this check. A null or recycled bitmap therefore still
        // leaves the rectangle cleared or filled, but the method returns false.
        if (image == null || image.isRecycled()) {
            return false;
        }
        // The whole source bitmap is scaled into the target rectangle. For example, a 10x10 bitmap
        // with x=5, y=5, width=20, height=20 covers 5 to 25 on both axes.
        c.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), new RectF(x, y, x + width, y + height), state.paint);
        return true;
    }

    @Override
    public boolean applyRecord(PaintState state, Canvas c, ActionParams params) {
        BitmapState bitmapState = (BitmapState) params;
        if (bitmapState == null) {
            return false;
        }
        return drawImage(state, c, bitmapState.bitmap, bitmapState.offsetX, bitmapState.offsetY, bitmapState.width, bitmapState.height);
    }

    @Override
    public boolean applyArray(PaintState state, Canvas c, JSONArray data) {
        boolean ret = false;
        try {
            // The four geometry values are parsed as ints.
            int x = MantoDensityUtils.parseToPixFromPosition(data, 0);
            int y = MantoDensityUtils.parseToPixFromPosition(data, 1);
            int width = MantoDensityUtils.parseToPixFromPosition(data, 2);
            int height = MantoDensityUtils.parseToPixFromPosition(data, 3);

            // Element 4 must already be a Bitmap object. Otherwise the cast throws, the catch logs
            // a warning, and the result stays false.
            Bitmap image = (Bitmap) data.get(4);
            ret = drawImage(state, c, image, x, y, width, height);
        } catch (Exception e) {
            MantoLog.w("SetPixelsAction", "get bitmap data error, ", e);
        }

        return ret;
    }

    @Override
    public String getMethod() {
        return "__setPixels";
    }
}

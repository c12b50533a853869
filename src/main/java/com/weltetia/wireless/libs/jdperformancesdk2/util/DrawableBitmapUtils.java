/*
 * Turns a Drawable into a Bitmap: a BitmapDrawable's existing bitmap is returned as is, and any
 * other drawable is rendered onto a new bitmap of its intrinsic size.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jd.sentry.util.Log;

public class DrawableBitmapUtils {
    /**
     * drawable 转换成bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = ((BitmapDrawable) drawable);
            if (bd.getBitmap() != null) {
                Log.i("img memory getBitmap not null");
                return bd.getBitmap();
            }
        }
        // Drawables without a positive intrinsic size, such as a ColorDrawable reporting -1, get a
        // 1x1 bitmap so createBitmap never sees zero or negative dimensions.
        int w = 1;
        int h = 1;

        Bitmap.Config config = null;
        //当前drawable的宽和高都大于0
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Log.i("img memory Bitmap.createBitmap");
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
            // Opaque drawables use RGB_565 at 2 bytes per pixel; a 100x100 one takes 20,000 bytes
            // instead of 40,000 in ARGB_8888.
            config = (drawable.getOpacity() == PixelFormat.OPAQUE) ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        } else {
            Log.i("img memory 1*1");
            w = 1;
            h = 1;
            config = (drawable.getOpacity() == PixelFormat.OPAQUE) ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        }
        Bitmap oldBitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(oldBitmap);
        //将drawable赋值到bitmap
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // The setBounds call above leaves the passed drawable's bounds changed after this returns.
        drawable.draw(canvas);

        return oldBitmap;
    }
}

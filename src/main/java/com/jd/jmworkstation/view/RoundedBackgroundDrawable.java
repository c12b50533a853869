package com.jd.jmworkstation.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The tail of a tip bubble: a downward triangle, width wide with its tip at halfWidth, in one
 * colour, its corners rounded by radius.
 */
public class RoundedBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int halfWidth;

    public RoundedBackgroundDrawable(int color, int width, int halfWidth, int radius) {
        this.width = width;
        this.halfWidth = halfWidth;
        paint.setColor(color);
        paint.setPathEffect(new CornerPathEffect(radius));
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getBounds().left, getBounds().top);
        path.lineTo(getBounds().left + width, getBounds().top);
        path.lineTo(getBounds().left + halfWidth, getBounds().bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

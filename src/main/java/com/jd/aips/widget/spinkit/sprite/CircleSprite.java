package com.jd.aips.widget.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A filled circle in its draw bounds, in its colour. */
public abstract class CircleSprite extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        float radius = Math.min(drawBounds.width(), drawBounds.height()) / 2f;
        canvas.drawCircle(drawBounds.centerX(), drawBounds.centerY(), radius, paint);
    }
}

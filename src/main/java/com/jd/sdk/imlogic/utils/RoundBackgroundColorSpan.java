/*
 * Replacement span that draws its text in textColor over a rounded rectangle of bgColor. getSize
 * measures the text and stores the padded width in mSize. draw then uses mSize as the rectangle's
 * width, so draw depends on a prior getSize for the same text.
 */
package com.jd.sdk.imlogic.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int mSize;

    private final int bgColor;
    private final int textColor;
    private final int radius;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();//存储初始颜色
        paint.setColor(this.bgColor);//设置新的颜色
        paint.setAntiAlias(true);

        // The box reaches 5 pixels above the ascent and below the descent; the text starts
        // radius/2 in, with integer division.
        RectF rectF = new RectF(x, y + paint.ascent() - 5f, x + mSize, y + paint.descent() + 5f);
        canvas.drawRoundRect(rectF, this.radius, this.radius, paint);

        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, (this.radius / 2) + x, y, paint);

        paint.setColor(color);//将颜色恢复为初始颜色，以防止对其他的span样式产生影响
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        mSize = (int) (paint.measureText(text, start, end) + this.radius + 5f);
        return mSize;
    }

}

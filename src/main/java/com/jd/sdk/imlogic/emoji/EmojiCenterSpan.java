/*
 * Image span that draws its drawable vertically centered in the line and reports line metrics as
 * tall as the drawable.
 */
package com.jd.sdk.imlogic.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class EmojiCenterSpan extends ImageSpan {
    public EmojiCenterSpan(Drawable imgDrawable) {
        super(imgDrawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // 垂直居中绘制
        int transY = top + (bottom - top - drawable.getBounds().bottom) / 2;
        // With top 0, bottom 40 and drawable bounds bottom 20, transY is 0 + (40 - 20) / 2 = 10;
        // save and restore keep this shift off later drawing.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = this.getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // E.g. drawable height 20 and font height 16 give 6 and 14, so ascent -14 and descent
            // 6 make a line exactly as tall as the drawable.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        return rect.right;
    }
}

/*
 * An image span that draws its drawable centered vertically within the line's font box, from
 * ascent to descent. It falls back to ImageSpan's own drawing when the image is taller than that
 * box.
 */
package com.jd.taronative.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(@NonNull Drawable d) {
        super(d);
    }

    public VerticalCenterImageSpan(@NonNull Context context, @NonNull Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 竖直居中显示

        int transY = y + fm.ascent;
        // ascent is negative, so this is descent minus ascent. With baseline y 100, ascent -30 and
        // descent 8, transY starts at 70 and fontHeight is 38, and a 20 px drawable moves down (38
        // - 20) / 2 = 9 to 79.
        int fontHeight = (fm.descent + y) - transY;
        int drawableHeight = drawable.getBounds().bottom - drawable.getBounds().top;
        transY = transY + (fontHeight - drawableHeight) / 2;
        // If the image is taller than the font box, the default ImageSpan drawing is used. The
        // canvas save is restored on that path as well.
        if (drawableHeight > fontHeight) {
            // 放不下时使用默认的布局画法
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.restore();
        } else {
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}

/*
 * Draws an ImageSpan whose drawable is moved vertically inside its line box, according to an
 * alignment string. The alignment is "middle" unless the two-argument constructor sets it.
 */
package com.jd.taronative.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalImageSpan extends ImageSpan {

    String alignment = "middle";

    public VerticalImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable b = getDrawable();
        if (b == null) return;
        canvas.save();

        // This starting value is the "bottom" result, and it stays in place for any alignment the
        // switch does not list. For example, with top 0, bottom 40 and a drawable with
        // bounds.bottom 20, the result is 20.
        int transY = bottom - b.getBounds().bottom;

        switch (alignment) {
            case "bottom":
                transY = bottom - b.getBounds().bottom;
                break;
            case "middle":
                // Integer division rounds down: with top 0, bottom 41 and a height of 20, the
                // result is 20 - 10 + 0 = 10.
                transY = ((bottom - top) / 2) - b.getBounds().height() / 2 + top;
                break;
            case "top":
                transY = top;
                break;
        }

        // save() and restore() around the translate keep the shift from affecting anything drawn
        // later on the canvas.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public VerticalImageSpan(@NonNull Drawable d) {
        super(d);
    }

    public VerticalImageSpan(@NonNull Drawable d, String align) {
        super(d);
        this.alignment = align;
    }

}

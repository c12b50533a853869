/*
 * An ImageSpan that draws its drawable aligned to the text baseline, to the bottom of the line,
 * or, for any other alignment value such as CENTRE, centred vertically on the text. The drawable
 * is fetched once and kept through a weak reference, and it is fetched again if that reference has
 * been cleared.
 */
package com.jd.sdk.imui.group.settings.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ImageSpanCentre extends ImageSpan {

    /**
     * Any value other than ALIGN_BOTTOM or ALIGN_BASELINE takes the centring branch in draw.
     */
    public final static int CENTRE = 2;

    private WeakReference<Drawable> mDrawableRef;

    public ImageSpanCentre(@NonNull Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public ImageSpanCentre(@NonNull Context context, @NonNull Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    /**
     * Calls getDrawable only when no drawable is cached or the weak reference has been cleared.
     */
    private Drawable getCachedDrawable() {
        Drawable drawable = null;
        if (mDrawableRef != null) {
            drawable = mDrawableRef.get();
        }
        if (drawable == null) {
            drawable = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(drawable);
        }
        return drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        // save and restore keep the translation from affecting what is drawn after this span.
        canvas.save();

        int transY;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Lifts the drawable by the font's descent so its bottom sits on the baseline rather
            // than the line bottom.
            transY = bottom - b.getBounds().bottom - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            transY = (bottom - b.getBounds().bottom);
        } else {
            // any other alignment: centre the drawable vertically on the text
            Paint.FontMetricsInt p = paint.getFontMetricsInt();
            // Centres the drawable on the glyph box y+ascent..y+descent: with y 100, ascent -30,
            // descent 8 and a drawable 20 high, (200+8-30)/2 - 10 = 79, so it spans 79 to 99
            // around the midpoint 89.
            transY = (y + y + p.descent + p.ascent) / 2 - b.getBounds().bottom / 2;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}

/*
 * A text span that measures and draws with a given Typeface, and synthesizes bold or italic when
 * the paint's current style asks for one that the new typeface lacks.
 */
package com.jd.taronative.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        applyTypeface(textPaint);
    }


    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    private void applyTypeface(Paint paint) {
        // A null typeface or paint leaves the paint unchanged.
        if (typeface == null || paint == null) {
            return;
        }

        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
        // These are the styles the old typeface had but the new one lacks: old BOLD_ITALIC (3)
        // with a BOLD (1) typeface gives 3 & ~1 = 2, ITALIC, so only the skew is applied.
        int fakeStyle = oldStyle & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}

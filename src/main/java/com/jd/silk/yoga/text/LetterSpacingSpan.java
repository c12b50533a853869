package com.jd.silk.yoga.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * A rich text's letter spacing over its span, in em (the template's spacing over the font size).
 */
public class LetterSpacingSpan extends MetricAffectingSpan {
    private final float letterSpacing;

    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        textPaint.setLetterSpacing(letterSpacing);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setLetterSpacing(letterSpacing);
    }
}

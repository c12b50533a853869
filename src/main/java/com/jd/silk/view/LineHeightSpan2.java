package com.jd.silk.view;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * A template text's line height in pixels: each line is made that tall, the extra (or the cut) shared evenly above
 * and below the glyphs.
 */
public class LineHeightSpan2 implements LineHeightSpan {
    private final int height;

    public LineHeightSpan2(float height) {
        this.height = (int) Math.ceil(height);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        if (height <= 0) {
            return;
        }
        int current = fm.descent - fm.ascent;
        int extra = height - current;
        int top = extra / 2;
        fm.ascent -= top;
        fm.descent += extra - top;
        fm.top = fm.ascent;
        fm.bottom = fm.descent;
    }
}

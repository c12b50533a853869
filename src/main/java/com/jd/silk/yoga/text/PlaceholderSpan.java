/*
 * Reserves blank horizontal room inside laid-out text. The span draws nothing and reports its
 * fixed width as its size. It also overrides the line's font metrics so that the placeholder rises
 * a set ascent above the baseline and takes no space below it.
 */
package com.jd.silk.yoga.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class PlaceholderSpan extends ReplacementSpan {
    private int ascent;

    private int leadingOffset;
    private int width;

    public PlaceholderSpan(int leadingOffset, int width, int ascent) {
        this.leadingOffset = leadingOffset;
        this.width = width;
        this.ascent = ascent;
    }

    public int getAscent() {
        return ascent;
    }

    public int getLeadingOffset() {
        return leadingOffset;
    }

    public int getWidth(){
        return width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm may be null when only the width is needed. When it is given, an ascent of 20 sets
        // ascent and top to -20, and descent and bottom to 0.
        if (fm != null) {
            fm.ascent = -ascent;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

    }
}

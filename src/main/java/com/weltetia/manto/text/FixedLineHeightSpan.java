/*
 * An Android LineHeightSpan that rewrites a line's font metrics so its height matches a fixed
 * pixel value, rounded from the constructor's float. isHeightChanged tells whether a new height
 * would round differently.
 */
package com.weltetia.manto.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    private final int baseSize;
    public int height;

    public FixedLineHeightSpan(float lineHeight) {
        this.baseSize = 16;
        this.height = Math.round(lineHeight);
    }

    public boolean isHeightChanged(float lineHeight) {
        return this.height != Math.round(lineHeight);
    }

    // Adjusts the font metrics so that the line takes exactly the configured height.
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
        int ascent = fontMetricsInt.ascent;
        int descent = fontMetricsInt.descent;
        // Four cases follow, by how the ascent, descent and bottom compare with the target height.
        int ascentHeight = -ascent;
        int targetHeight = this.height;
        int newBottom = 0;
        // Ascent alone exceeds the target: e.g. ascent -40, target 30 gives ascent and top -30,
        // with descent and bottom 0.
        if (ascentHeight > targetHeight) {
            fontMetricsInt.descent = 0;
            fontMetricsInt.ascent = -targetHeight;
            fontMetricsInt.top = -targetHeight;
            newBottom = 0;
        } else if (ascentHeight + descent > targetHeight) {
            int bottom = fontMetricsInt.bottom;
            fontMetricsInt.descent = bottom;
            int newAscent = bottom - targetHeight;
            fontMetricsInt.ascent = newAscent;
            fontMetricsInt.top = newAscent;
            return;
        } else {
            int bottom = fontMetricsInt.bottom;
            if (ascentHeight + bottom <= targetHeight) {
                int top = fontMetricsInt.top;
                // When top to bottom is taller than the target, only top is moved.
                if ((-top) + bottom > targetHeight) {
                    fontMetricsInt.top = bottom - targetHeight;
                    return;
                }
                // The spare space is split evenly: ascent -20, descent 5, top -24, bottom 6,
                // target 40 give ascent -27, descent 12, top -29, bottom 11. With an odd
                // remainder, integer division leaves the line one pixel short.
                int padding = (targetHeight - (ascentHeight + descent)) / 2;
                int edgePadding = (targetHeight - ((-top) + bottom)) / 2;
                fontMetricsInt.top = top - edgePadding;
                fontMetricsInt.ascent = ascent - padding;
                fontMetricsInt.bottom = bottom + edgePadding;
                fontMetricsInt.descent = descent + padding;
                return;
            }
            // Example: ascent -20, bottom 12, target 30 sets top -20 and bottom 10.
            fontMetricsInt.top = ascent;
            newBottom = ascent + targetHeight;
        }
        fontMetricsInt.bottom = newBottom;
    }
}

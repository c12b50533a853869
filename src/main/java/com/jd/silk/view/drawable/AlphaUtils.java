/*
 * Reads and scales the alpha byte of a packed colour; getAlphaState returns -1 for 255, -2 for 0
 * and -3 otherwise.
 */
package com.jd.silk.view.drawable;

public class AlphaUtils {
    public static int getAlphaState(int color) {
        int alpha = color >>> 24;
        if (alpha == 255) {
            return -1;
        } else {
            return alpha == 0 ? -2 : -3;
        }
    }

    public static int applyAlpha(int color, int alpha) {
        if (alpha == 255) {
            return color;
        } else if (alpha == 0) {
            return color & 16777215;
        } else {
            int alpha1 = color >>> 24;
            // Multiplies by (alpha + alpha>>7)/256, so 255 scales exactly; e.g. colour alpha 200
            // with alpha 128 gives 200*129>>8 = 100.
            alpha1 = alpha1 * (alpha + (alpha >> 7)) >> 8;
            return alpha1 << 24 | color & 16777215;
        }
    }
}

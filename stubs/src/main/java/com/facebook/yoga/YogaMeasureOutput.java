/*
 * Stand-in for Yoga's measure result (com.facebook.yoga.YogaMeasureOutput; the Yoga layout engine is not served):
 * a width and a height packed into one long, as Yoga packs them (the float bits of each, width high).
 */
package com.facebook.yoga;

public class YogaMeasureOutput {
    public static long make(float width, float height) {
        final int wBits = Float.floatToRawIntBits(width);
        final int hBits = Float.floatToRawIntBits(height);
        return ((long) wBits) << 32 | ((long) hBits);
    }

    public static long make(int width, int height) {
        return make((float) width, (float) height);
    }
}

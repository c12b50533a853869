/*
 * Compares floats within an absolute 1e-5, counting two NaNs as equal and a NaN as never equal to
 * a number.
 */
package com.jd.silk.view.drawable;

public class FloatUtils {
    private static final float EPSILON = 1.0E-5F;

    public FloatUtils() {
    }

    public static boolean equalFloats(float first, float second) {
        if (!Float.isNaN(first) && !Float.isNaN(second)) {
            return Math.abs(second - first) < 1.0E-5F;
        } else {
            return Float.isNaN(first) && Float.isNaN(second);
        }
    }
}

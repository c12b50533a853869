/*
 * Compares doubles through BigDecimal built from their shortest decimal strings, so compareTo
 * ignores scale, 0.0 equals -0.0, and NaN or infinity throws.
 */
package com.jd.lib.un.utils;

import java.math.BigDecimal;

public class DoubleUtils {

    public static int compareDouble(double oldValue, double newValue) {
        return BigDecimal.valueOf(oldValue).compareTo(BigDecimal.valueOf(newValue));
    }

    public static boolean equalsDouble(double oldValue, double newValue) {
        return 0 == compareDouble(oldValue, newValue);
    }
}

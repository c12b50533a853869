/*
 * Does decimal arithmetic on numeric strings, ints and doubles through BigDecimal, so results
 * avoid binary floating-point error. Every method that takes a scale clamps a negative scale to 0
 * and rounds the exact result half-up to that scale. The exception is divide, which can truncate
 * instead. Malformed strings throw NumberFormatException.
 */
package com.ixvono.utils;

import java.math.BigDecimal;

public class DecimalMath {

    public static String add2(String str1, String str2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        // The exact sum is rounded only once, e.g. 1.005 + 0 at scale 2 gives "1.01".
        return bigDecimal1.add(bigDecimal2).setScale(scale,
                BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean isGreater(String str1, String str2) {
        // compareTo ignores scale, so "1.0" is not greater than "1".
        return new BigDecimal(str1).compareTo(new BigDecimal(str2)) > 0;
    }


    public static String divide(String str1, String str2, int scale, boolean isRoundUp) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        // Half-up versus truncation toward zero: 2 / 3 at scale 2 gives "0.67" or "0.66"; a zero
        // divisor throws ArithmeticException.
        if (isRoundUp) {
            return bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP)
                    .toString();
        } else {
            return bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_DOWN).toString();
        }

    }

    public static Double divideToDouble(int str1, int str2, int scale, boolean isRoundUp) {
        return Double.parseDouble(divide(str1 + "", str2 + "", scale, isRoundUp));
    }

    public static String divideInts(int str1, int str2, int scale, boolean isRoundUp) {
        return divide(str1 + "", str2 + "", scale, isRoundUp);
    }

    public static String multiply2(String str1, String str2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        return bigDecimal1.multiply(bigDecimal2)
                .setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String remainder2(String str1, String str2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        // The remainder takes the dividend's sign: -7 remainder 3 is "-1".
        return bigDecimal1.remainder(bigDecimal2)
                .setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double roundDouble(double num1, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        // Parsing Double.toString keeps the short decimal form, so 2.675 at scale 2 rounds to 2.68
        // rather than to 2.67 from its exact binary value.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num1));
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String roundString(String str1, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bigDecimal = new BigDecimal(str1);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static Integer roundToInt(double num1, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bigDecimal = new BigDecimal(Double.toString(num1));
        // intValue drops any fraction left by a positive scale: 2.6 at scale 0 gives 3, but at
        // scale 1 it stays 2.6 and yields 2.
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static String subtract2(String str1, String str2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        return bigDecimal1.subtract(bigDecimal2).setScale(scale,
                BigDecimal.ROUND_HALF_UP).toString();
    }

}

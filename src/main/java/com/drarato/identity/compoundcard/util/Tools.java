/*
 * Scales integer widths by a screen-to-prototype ratio, using BigDecimal to compute, round and
 * apply it.
 */
package com.drarato.identity.compoundcard.util;

import androidx.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class Tools {

    public static String divRatio(int wScreen, int wPrototype) {
        BigDecimal bigWScreen = new BigDecimal(wScreen);
        BigDecimal bigWPrototype = new BigDecimal(wPrototype);
        // Rounds half-up to two decimals, so 1080/750 gives "1.44"; a zero wPrototype makes divide
        // throw ArithmeticException.
        return bigWScreen.divide(bigWPrototype, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int multiplyFrame(int wX, double ratio) {
        BigDecimal bigWX = new BigDecimal(wX);
        BigDecimal bigRatio = new BigDecimal(ratio);
        return bigWX.multiply(bigRatio).intValue();
    }
}

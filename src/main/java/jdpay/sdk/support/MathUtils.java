package jdpay.sdk.support;

/**
 * Small sums for layout sizes.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static int twice(int value) {
        return value * 2;
    }
}

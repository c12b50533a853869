/*
 * Holder class that cannot be instantiated, because its only constructor is private.
 */
package com.jd.jm.router;

public final class RouterUtils {
    private RouterUtils() {}
}

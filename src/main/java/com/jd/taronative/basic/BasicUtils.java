/*
 * Has no members; the private constructor prevents creating instances.
 */
package com.jd.taronative.basic;

public final class BasicUtils {

    private BasicUtils() {
    }
}

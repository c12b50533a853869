/*
 * Declares no members, and its private constructor prevents creating instances.
 */
package com.jd.aibdp.jface;

public final class JfaceConstants {

    private JfaceConstants() {}

}

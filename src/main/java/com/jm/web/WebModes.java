/*
 * Three integer mode constants, 0 to 2, shared as plain ints.
 */
package com.jm.web;

public class WebModes {

    public static final int MODE_ZERO = 0;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;
}

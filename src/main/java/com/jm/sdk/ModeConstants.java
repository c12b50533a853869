/*
 * Three plain int constants with the values 0, 1 and 2.
 */
package com.jm.sdk;

public class ModeConstants {
    public final static int MODE_0 = 0;

    public final static int MODE_1 = 1;

    public final static int MODE_2 = 2;
}

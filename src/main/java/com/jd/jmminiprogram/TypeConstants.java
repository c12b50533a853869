/*
 * Three int type codes, numbered 0, 1 and 2.
 */
package com.jd.jmminiprogram;

public class TypeConstants {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
}

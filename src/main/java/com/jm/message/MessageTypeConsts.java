/*
 * Three int constants numbered 0 through 2.
 */
package com.jm.message;

public class MessageTypeConsts {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
}

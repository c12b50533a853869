/*
 * Names the three binding-variable ids 0, 1 and 2, matching the keys of the mapper's id-to-name
 * table.
 */
package com.jm.sdk.login;

public class BrIds {
    public static final int ALL = 0x0;
    public static final int DARK = 0x1;
    public static final int UI_MODE = 0x2;
}

/*
 * Integer ids for the three binding variables: all, dark and uiMode.
 */
package com.jm.accessibility;

public class BindingIds {
    public static final int all = 0;
    public static final int dark = 1;
    public static final int uiMode = 2;
}

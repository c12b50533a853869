/*
 * Integer ids for the binding variables of this module's views.
 */
package com.jm.task;

/**
 * task模块View中，使用到的ID
 */
public class BindingIds {
    public static final int ID_ALL = 0;
    public static final int ID_DARK = 1;
    public static final int ID_UI_MODE = 2;

}

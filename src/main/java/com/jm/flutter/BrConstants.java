/*
 * Integer ids 0 to 2 for bindable properties; DataBinderMapperImpl's BrIds maps each to its name.
 */
package com.jm.flutter;

public class BrConstants {
  public static final int ID_ALL = 0;
  public static final int ID_DARK = 1;
  public static final int ID_UI_MODE = 2;
}

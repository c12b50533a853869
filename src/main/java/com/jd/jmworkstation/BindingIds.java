/*
 * Integer ids for bindable properties, matching the names in DataBinderMapperImpl's BrNames.
 */
package com.jd.jmworkstation;

public class BindingIds {
  public static final int UI_MODE = 2;

  public static final int DARK = 1;

  public static final int ALL = 0;
}

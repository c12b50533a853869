/*
 * Integer ids for binding properties, matching the names DataBinderMapperImpl maps them to.
 */
package com.jd.obdanor;

public class BrIds {
  public static final int brAll = 0;

  public static final int brDark = 1;

  public static final int brUiMode = 2;
}

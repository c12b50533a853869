/*
 * Binding variable ids for this package: _all, dark and uiMode as 0–2.
 */
package com.jm.dd;

public class BR {
  public static final int _all = 0;

  public static final int dark = 1;

  public static final int uiMode = 2;
}

/*
 * Binding property ids that DataBinderMapperImpl translates back into names.
 */
package com.jm.memodule;

public class BindingIds {

  public static final int ALL = 0;
  public static final int DARK = 1;
  public static final int UI_MODE = 2;
}

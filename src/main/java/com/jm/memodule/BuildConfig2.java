/*
 * Fixed build settings: a non-debug release build for the CN region.
 */
package com.jm.memodule;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jm.memodule";
  public static final String BUILD_TYPE = "release";
  public static final String REGION = "CN";
}

/*
 * Fixed build constants: a release build, not debuggable, with its application id and flavor.
 */
package com.jm.accessibility;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jm.accessibility";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "CN";
}

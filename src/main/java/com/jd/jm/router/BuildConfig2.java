/*
 * Fixed build constants for a release build with debugging turned off.
 */
package com.jd.jm.router;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jd.jm.router";
  public static final String BUILD_TYPE = "release";
}

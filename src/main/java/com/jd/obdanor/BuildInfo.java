/*
 * Fixed build settings for this library package: release build, debug off, region CN.
 */
package com.jd.obdanor;

public final class BuildInfo {
  public static final boolean debug = false;

  public static final String libraryPackageName = "com.jd.obdanor";

  public static final String buildType = "release";

  public static final String region = "CN";
}

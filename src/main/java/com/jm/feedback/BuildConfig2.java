/*
 * Fixed build settings for this module: a release build with debug off and flavor CN.
 */
package com.jm.feedback;

public final class BuildConfig2 {
  public static final boolean debug = false;
  public static final String applicationId = "com.jm.feedback";
  public static final String buildType = "release";
  public static final String flavor = "CN";
}

/*
 * Fixed settings for a release, non-debug build with application id and country code CN.
 */
package com.jd.jmminiprogram;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jd.jmminiprogram";
  public static final String BUILD_TYPE = "release";
  public static final String COUNTRY_CODE = "CN";
}

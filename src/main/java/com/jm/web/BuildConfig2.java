/*
 * Fixed build constants: debug off, release build type, application id and region code.
 */
package com.jm.web;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jm.web";
  public static final String BUILD_TYPE = "release";
  public static final String REGION_CODE = "CN";
}

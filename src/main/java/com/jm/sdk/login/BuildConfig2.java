/*
 * Holds fixed build constants: a release build type, a CN flavor and debug off.
 */
package com.jm.sdk.login;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jm.sdk.login";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "CN";
}

/*
 * Compile-time build constants: a release build type with debugging off, the application id and a
 * country code.
 */
package com.jm.jmsearch;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jm.jmsearch";

  public static final String BUILD_TYPE = "release";

  public static final String COUNTRY = "CN";
}

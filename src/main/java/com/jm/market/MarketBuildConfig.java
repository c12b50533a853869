/*
 * Build constants for this module: a release build of the CN flavor, with debug off.
 */
package com.jm.market;

public final class MarketBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jm.market";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "CN";
}

/*
 * Constants for a non-debug release build targeting the CN region and arm32 ABI.
 */
package com.jd.jmworkstation;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jd.jmworkstation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "CNArm32";
  public static final int VERSION_CODE = 6650;
  public static final String VERSION_NAME = "6.65.0";
  public static final String REGION = "CN";
  public static final String ABI = "arm32";
  /**
   * Set separately from DEBUG, so logging stays on even though DEBUG is false.
   */
  public static final boolean ENABLE_LOG = true;
}

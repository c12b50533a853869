/*
 * Fixed constants marking a debug build of this library module.
 */
package com.jd.taronative.basic;

public final class BuildConfig2 {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.jd.taronative.basic";
  public static final String BUILD_TYPE = "debug";
}

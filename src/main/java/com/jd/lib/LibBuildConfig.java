/*
 * Constants describing this library's build: release type, package name, and debug off.
 */
package com.jd.lib;

public final class LibBuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE = "com.jd.lib";
  public static final boolean DEBUG = false;
}

/*
 * Fixed release-build settings: build type, disabled debug flag, package name.
 */
package com.jm.ui;

public final class BuildSettings {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG_ENABLED = false;
  public static final String PACKAGE_NAME = "com.jm.ui";
}

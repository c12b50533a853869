/*
 * Fixed build constants: release build, debug off, CN region.
 */
package com.jm.message;

public final class MessageBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jm.message";
  public static final String BUILD_TYPE = "release";
  public static final String REGION="CN";
}

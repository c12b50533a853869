/*
 * Holds compile-time constants for the xbridge library's release build, with debugging turned off.
 */
package com.jd.xbridge;

public final class XBridgeBuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.jd.xbridge";

    public static final String BUILD_TYPE = "release";
}

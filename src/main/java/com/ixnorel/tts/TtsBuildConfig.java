/*
 * Holds compile-time constants for this library's build: release type, debug off, package name,
 * and version name 2.2 with version code 61.
 */
package com.ixnorel.tts;

public final class TtsBuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.ixnorel.tts";

    @Deprecated
    public static final String APPLICATION_ID = "com.ixnorel.tts";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 61;

    public static final String VERSION_NAME = "2.2";
}

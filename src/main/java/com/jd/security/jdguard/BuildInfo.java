/*
 * Compile-time constants naming the library, its build type and its versions; code in other
 * classes gets their values inlined when it compiles.
 */
package com.jd.security.jdguard;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.jd.security.jdguard";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "1.0";

    public static final String SDK_VERSION = "3.2.8.8.1";
    public static final String SDK_NAME = "JDGuard";
}

/*
 * Compile-time constants that describe this build: a release build on the master branch, with
 * DEBUG off and ENABLED on.
 */
package com.jm.performance;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jm.performance";
    public static final String BUILD_TYPE = "release";
    public static final String BRANCH = "master";
    public static final String BUILD_TIME = "2026-10-19 21:31:50.990";
    public static final boolean ENABLED = true;
    public static final String EXTRA_INFO = "";

}

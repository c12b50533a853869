/*
 * Constant build flags marking a release, non-debug build.
 */
package com.jd.extension;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jd.extension";
    public static final String BUILD_TYPE = "release";
}

/*
 * Fixed build constants; VERSION_NAME is what HonorChannel reports as its channel version.
 */
package com.jd.push.honor;

public final class BuildConfig2 {
    public static final String APPLICATION_ID = "com.jd.push.honor";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String VERSION_NAME = "7.0.3";
}

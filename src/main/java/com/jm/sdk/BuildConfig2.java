/*
 * Fixed build constants: a non-debug release build, the application id and a country code.
 */
package com.jm.sdk;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jm.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String COUNTRY = "CN";
}

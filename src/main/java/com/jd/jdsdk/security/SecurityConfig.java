/*
 * Compile-time flags and defaults for the security package, including -1 as the invalid id value.
 */
package com.jd.jdsdk.security;

public final class SecurityConfig {

    public static final boolean ENABLED = true;


    public static final String BUILD_MODE = "debug";

    public static final String DEFAULT_TAG = "";

    public static final String DEFAULT_TEXT = "";

    public static final int INVALID_ID = -1;

    public static final String DEFAULT_SUFFIX = "";

}

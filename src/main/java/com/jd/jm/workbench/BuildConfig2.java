/*
 * Compile-time constants for the release build of this module, with debugging off and country code
 * CN.
 */
package com.jd.jm.workbench;

/**
 * BuildConfig2 配置类
 */
public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jd.jm.workbench";
    public static final String BUILD_TYPE = "release";
    public static final String COUNTRY = "CN";

}

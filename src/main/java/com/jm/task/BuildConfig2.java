/*
 * Fixed build constants: debug off, release build type, the application id and a flavor string.
 */
package com.jm.task;

public final class BuildConfig2 {
    /**
     * DEBUG 或 RELEASE 模式
     */
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.jm.task";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "CN";

}

/*
 * Compile-time build constants for a second package: debugging off, release build.
 */
package config.jdai;

public final class AppConfig2 {
    public static final boolean DEBUG = false;
    public static final String APP_PACKAGE = "com.jd.ai";
    public static final String BUILD_TYPE = "release";
}

/*
 * Compile-time build constants: debugging disabled, release build type, and application package.
 */
package config.apm;

public final class AppConfig2 {
    public static final boolean DEBUG = false;
    public static final String APP_PACKAGE = "com.jd.shooter.jd_shooter_apm";
    public static final String BUILD_TYPE = "release";
}

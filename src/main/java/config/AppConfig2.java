/*
 * Compile-time build constants: debug mode off, release build type and a fixed package name.
 */
package config;

public final class AppConfig2 {
    /**
     *  是否是调试模式
     */
    public final static boolean DEBUG = false;

    public final static String BUILD_TYPE = "release";

    public final static String PACKAGE_NAME = "com.jd.sdk.imuiwidget";
}

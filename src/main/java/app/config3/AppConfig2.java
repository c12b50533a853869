/*
 * Build constants fixed at compile time: debug off, release build type, library package.
 */
package app.config3;

/**
 * @Description: 应用配置
 */
public final class AppConfig2 {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE = "com.scwang.smart.refresh.layout.kernel";
}

package app.context;

/**
 * The final class for compile-time constants used by the project.
 */
public final class LibBaseConfig {

    /** Compiled build type. */
    public static final String BUILD_TYPE = "release";
    /** Compiled region. */
    public static final String REGION = "CN";
    /** Package name of this module. */
    public static final String PACKAGE_NAME = "com.jd.sdk.libbase";
    /** Is debug mode. */
    public static final boolean DEBUG = false;

}

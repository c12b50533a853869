/*
 * Compile-time constants for a release build with debugging and tracing off. As static final
 * primitives and strings they are inlined into the code that reads them, so changing a value
 * requires recompiling those callers.
 */
package buildinfo;

/**
 * Compile data
 *
 */
public final class SdkBuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.jd.lib.quanotor";

    public static final String BUILD_TYPE = "release";

    public static final String MODULE_NAME = "pay";

    public static final String PLATFORM = "android-33";

    public static final boolean ENABLE_TRACE = false;

    public static final String SDK_TAG = "_JD_PAY_SDK_";

    public static final String VERSION_NAME = "4.00.99.00";

    public static final int VERSION_CODE = 253;

    public static final String APP_SOURCE = "jdjrapp";

    public static final String PREFIX = "jdjr";
}

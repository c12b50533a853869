/*
 * Compile-time constants giving the SDK package name and release build type, with debugging
 * switched off.
 */
package app.config4;

public final class SdkConfig2 {

    public static final boolean DEBUG = false;
    public static final String SDK_PACKAGE = "com.weltetia.web.sdk.joyjs";
    public static final String BUILD_TYPE = "release";

}

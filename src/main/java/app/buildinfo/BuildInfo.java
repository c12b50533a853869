/*
 * Holds fixed build constants: debug is off, the build type is release, one package name appears
 * in two fields, and version code is -1.
 */
package app.buildinfo;

public final class BuildInfo {
    public static final boolean DEBUG = false;

    @Deprecated
    public static final String PACKAGE_NAME = "com.facebook.nativefilters";

    public static final String LIBRARY_PACKAGE_NAME = "com.facebook.nativefilters";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = -1;

    public static final String VERSION_NAME = "";

}

/*
 * Compile-time build constants for a release build that is not debuggable, has no product flavor,
 * a version code of -1 and an empty version name.
 */
package app.config;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.facebook.imagepipelinebase";
  /**
   * @deprecated
   * @see BuildConfig2#LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME_OLD = "com.facebook.imagepipelinebase";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}

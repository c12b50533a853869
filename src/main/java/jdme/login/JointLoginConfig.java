package jdme.login;

/**
 * The final class for compile-time constants used by the project.
 */
public final class JointLoginConfig {

    /** Compiled build type. */
    public static final String BUILD_TYPE = "release";
    /** Package name of this module. */
    public static final String PACKAGE_NAME = "com.jdme.saas.jointlogin";
    /** Is debug mode. */
    public static final boolean DEBUG = false;

}

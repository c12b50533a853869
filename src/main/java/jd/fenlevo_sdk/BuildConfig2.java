package jd.fenlevo_sdk;

public final class BuildConfig2 {
    public static final String APPLICATION_ID = "jd.fenlevo_sdk";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}

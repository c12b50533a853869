package app.config5;

public final class BuildConfig2 {

    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}

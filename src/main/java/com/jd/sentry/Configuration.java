package com.jd.sentry;

/**
 * The dataType values that the SDK's reports carry, one for each kind of data.
 */
public class Configuration {
    public static final String DATA_TYPE_START_UP = "startup";
    public static final String DATA_TYPE_WEBVIEW = "webview";
    public static final String DATA_TYPE_FLUTTER_PAGE = "flutterPage";
    public static final String DATA_TYPE_FLUTTER_START_UP = "flutterStartUp";
}

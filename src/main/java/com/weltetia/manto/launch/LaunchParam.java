package com.weltetia.manto.launch;

/** What the host hands the SDK to launch one mini program. */
public class LaunchParam {
    public String appId;
    /** "1" release, "2" trial; other values name debug builds. */
    public String debugType = "1";
    public String launchPath;
    public String pageAlias;
    public String extrasJson;
    public String pkgUrl;
}

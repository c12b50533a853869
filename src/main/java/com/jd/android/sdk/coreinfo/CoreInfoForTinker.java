package com.jd.android.sdk.coreinfo;

/**
 * Setters used by Tinker to fill in cached device information.
 */
public class CoreInfoForTinker {

    /**
     * Set the manufacture for tinker usage
     */
    public static void setManufacture(String manufacture) {
        // Overwrites the cached value directly. There is no null or empty check.
        BuildInfo.manufacture = manufacture;
    }

    /**
     * Set the os fingerprint for tinker usage
     */
    public static void setOsFingerprint(String fingerprint) {
        // Overwrites the cached value directly.
        SystemInfo.osFingerprint = fingerprint;
    }
}

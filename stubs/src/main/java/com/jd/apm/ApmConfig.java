package com.jd.apm;

/**
 * Stand-in for the APM SDK's switch (the SDK is not served): page-load monitoring is off, so the
 * web views inject no monitor script.
 */
public final class ApmConfig {
    private ApmConfig() {
    }

    public static boolean isEnabled() {
        return false;
    }
}

/*
 * Loads the native bspatch library when the class initializes and exposes its patch routine
 * through a lazily created shared instance.
 */
package com.jd.sdk.h5.bsdiff;

public class PatchUtils {

    static {
        System.loadLibrary("bspatch");
    }

    private static PatchUtils instance;

    public static PatchUtils getInstance() {
        if (instance == null) {
            instance = new PatchUtils();
        }

        return instance;
    }

    /**
     * @return 0 when the patch was applied
     */
    public native int patch(String oldApk, String newApk, String patch);
}

/*
 * Loads the native library JdSecLE once when the class initializes and exposes its two native
 * functions through a single instance created on first use; sLoadSuccess records whether loading
 * worked.
 */
package com.jd.sec.le;

import android.content.Context;

public class JniLoader {
    private static boolean sIsDebug;
    private static boolean sLoadSuccess;

    static {
        try {
            System.loadLibrary("JdSecLE");
            sLoadSuccess = true;
        } catch (Throwable t) {
            // sIsDebug still has its default false here, because setDebug can only run once the
            // class has initialized.
            if (sIsDebug) {
                t.printStackTrace();
            }
            sLoadSuccess = false;
        }
    }

    public static JniLoader getInstance() {
        return InstanceHolder.instance;
    }

    private JniLoader() {
    }

    public String getLE(Context app) {
        // If loading failed, returns "" without calling native code.
        if (!sLoadSuccess) {
            return "";
        }
        return GET_LE(app);
    }

    public int checkLe(String x, String H) {
        // Has no load check, so if the library failed to load the native call throws
        // UnsatisfiedLinkError.
        return CHECK_LE(x, H);
    }

    public void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    /**
     * Class initialization of the holder creates exactly one instance, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        static JniLoader instance = new JniLoader();
    }

    private static native String GET_LE(Object context);

    private static native int CHECK_LE(String secretIndex, final String ks);

}

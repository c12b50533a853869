package jd.fenlevo_sdk.util;

import android.util.Log;

/**
 * Logs the sign-in SDK's internal errors under their numeric code.
 */
public class ErrorLogger {
    private static final String TAG = "FenleVoError";

    public static void log(short code, String message) {
        Log.e(TAG, code + " " + message);
    }
}

/*
 * Stand-in for the log of the security SDK's gather engine (package logo, absent from the tree and
 * not served): writes to the Android log.
 */
package logo;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}

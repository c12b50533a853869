package id;

import android.os.Trace;

/**
 * Marks a named span of the app's start (DDHelper's chat setup) in the system trace.
 */
public class CookieReporter {

    public static void begin(String name) {
        Trace.beginAsyncSection(name, 0);
    }

    public static void end(String name) {
        Trace.endAsyncSection(name, 0);
    }
}

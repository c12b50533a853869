package logging;

import android.util.Log;

/** The renderer's verbose lines to the system log, under the caller's tag. */
public class LogUtils2 {
    public static void v(String tag, String msg, Throwable tr) {
        Log.v(tag, String.valueOf(msg), tr);
    }
}

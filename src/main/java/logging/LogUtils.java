package logging;

import android.util.Log;

/** The renderer's warnings to the system log, under the caller's tag. */
public class LogUtils {
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}

/*
 * Stand-in for the helpers of the security SDK's gather engine (package logo, absent from the tree
 * and not served): how often each gather alarm has been set again (AlarmHelper counts), and whether
 * a node's module is due for gathering (not gathered yet today).
 */
package logo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Utils {
    private static final String PREFS = "logo_gather";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getRepeatCount(Context context, String action) {
        return prefs(context).getInt("repeat_" + action, 0);
    }

    static void setRepeatCount(Context context, String action, int count) {
        prefs(context).edit().putInt("repeat_" + action, count).apply();
    }

    public static boolean needGather(Context context, String bid, String module) {
        if (TextUtils.isEmpty(bid) || TextUtils.isEmpty(module)) {
            return false;
        }
        long last = prefs(context).getLong("gather_" + bid + "_" + module, 0L);
        return System.currentTimeMillis() - last >= DAY;
    }

    static void markGathered(Context context, String bid, String module) {
        prefs(context).edit().putLong("gather_" + bid + "_" + module, System.currentTimeMillis()).apply();
    }
}

/*
 * Stand-in for the alarm helper of the security SDK's gather engine (package logo, absent from the
 * tree and not served): sets the gather alarm that starts com.jd.sec.logo.AlarmIntentService with
 * the alarm's action and extras after the alarm's "interval" extra (milliseconds; an hour when it
 * has none), and counts how often each action was set again (Utils.getRepeatCount). A first alarm
 * (first = true) starts the count afresh.
 */
package logo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.jd.sec.logo.AlarmIntentService;

public class AlarmHelper {
    private static final long DEFAULT_INTERVAL = 60L * 60 * 1000;

    public static void setAlarm(Context context, String action, Bundle bundle, boolean first) {
        Intent intent = new Intent(context, AlarmIntentService.class).setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        PendingIntent operation = PendingIntent.getService(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long interval = bundle == null ? DEFAULT_INTERVAL : bundle.getLong("interval", DEFAULT_INTERVAL);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, operation);
        Utils.setRepeatCount(context, action, first ? 0 : Utils.getRepeatCount(context, action) + 1);
    }
}
